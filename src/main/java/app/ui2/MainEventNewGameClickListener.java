/*
 * Handles two main-screen buttons, chosen by constructor order: (activity, fragment) gives mode 0,
 * which opens the event page, and (fragment, activity) gives mode 1, which starts a new game. The
 * event path records the click time, then either hands an EventFragment to an interstitial
 * callback or swaps it in at once. The new game path asks the view model whether a saved record
 * exists and leaves the next step to RestartConfirmCallback.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import app.ads.AdSkipHelper;
import app.event2.EventFragment;
import app.playground.viewmodel.PlaygroundViewModel;
import app.prefs.PrefsCache;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.activity.fragment.MainFragment;
import mediation.AdMediation;

import java.util.Calendar;

// mode 0: event entrance, otherwise: new game
public final class MainEventNewGameClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity activity;
    public final MainFragment fragment;

    public MainEventNewGameClickListener(FragmentActivity activity, MainFragment fragment) {
        this.mode = 0;
        this.activity = activity;
        this.fragment = fragment;
    }

    public MainEventNewGameClickListener(MainFragment fragment, FragmentActivity activity) {
        this.mode = 1;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EventFragment eventFragment = new EventFragment();
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // Below API 26 the time goes through PrefsCache. From API 26 on it is written
                // straight to the private misc_prefs file with apply, which updates memory at once
                // and writes to disk in the background.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    PrefsCache.putMiscLong(timeInMillis, "prefLastTimeShowHomeAnimation");
                } else {
                    SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putLong("prefLastTimeShowHomeAnimation", timeInMillis).apply();
                }
                // All three conditions must hold for the ad path; if any fails, control falls
                // through to the direct transaction below.
                if (AdMediation.enabled) {
                    if (AdSkipHelper.shouldShowAd(activity, "ad_enter_detail")) {
                        if (AdMediation.Factory.get(activity).isInterstitialReady()) {
                            // the ad callback opens the event page once the ad is done
                            AdMediation.Factory.get(activity).showInterstitial(activity, new ReplaceFragmentCallback(activity, fragment, eventFragment));
                            AnalyticsReporter.EventTracker.logEventSimple("Inter_EnterGame_Show");
                            // Returning here skips the click sound and the
                            // HomeActivity_Event_onClick event on the ad path.
                            return;
                        }
                    }
                }
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
                // The arguments are enter, exit, popEnter and popExit. The page slides in when
                // added and slides out when popped, and 0 means no animation for the other two.
                beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                beginTransaction.replace(R.id.content, eventFragment);
                // Keeping the transaction on the back stack lets Back restore the previous
                // content.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                fragment.playClickSound();
                AnalyticsReporter.EventTracker.logEventSimple("HomeActivity_Event_onClick");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                // An unset playgroundModel throws UninitializedPropertyAccessException. Otherwise
                // checkRecordExists gets a RestartConfirmCallback holding the activity and
                // fragment, and the next step is left to it.
                if (fragment.playgroundModel != null) {
                    PlaygroundViewModel.checkRecordExists(new RestartConfirmCallback(activity, fragment));
                    fragment.playClickSound();
                    // The stage is logged as 1 for every new game.
                    Bundle bundle = new Bundle(); bundle.putString("stage", "1");
                    AnalyticsReporter.EventTracker.logEvent(bundle, "HomeActivity_NewGame");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                    throw null;
                }
                break;
            }
        }
    }
}
