/*
 * Handles the two entry buttons on the main screen, choosing the behaviour by which constructor
 * built the listener. The (fragment, activity) constructor gives mode 0, the daily challenge
 * entry, and (activity, fragment) gives mode 1, continuing the saved game. Both paths may first
 * show an interstitial ad when mediation is enabled, the placement allows it and an ad is ready;
 * the ad callback then takes over navigation, and without an ad the listener navigates at once.
 * Each click plays the fragment's click sound and logs an analytics event.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import app.ads.AdSkipHelper;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.MainFragment;
import daily.awards.DailyState;
import mediation.AdMediation;
import kotlin.Triple;

import java.util.Calendar;

// mode 0: daily challenge entrance, otherwise: continue game
public final class MainEntranceClickListener implements View.OnClickListener {
    /**
     * 0 for the daily challenge button and 1 for continue; set only by the constructors.
     */
    public final int mode;
    public final FragmentActivity activity;
    public final MainFragment fragment;

    public MainEntranceClickListener(MainFragment fragment, FragmentActivity activity) {
        this.mode = 0;
        this.fragment = fragment;
        this.activity = activity;
    }

    public MainEntranceClickListener(FragmentActivity activity, MainFragment fragment) {
        this.mode = 1;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                // An unset dailyEntranceView ends in an UninitializedPropertyAccessException
                // instead of handling the click.
                if (fragment.dailyEntranceView != null) {
                    // A progress of exactly 100 skips both the ad check and the level. The
                    // listener only switches to tab 1 with EXTRA_CHECK_START_GAME true, and it
                    // leaves DailyState.isDailyChallenge untouched.
                    if (!(fragment.dailyEntranceView.getProgress() == 100.0f)) {
                        if (AdMediation.enabled) {
                            if (AdSkipHelper.shouldShowAd(activity, "ad_enter_detail")) {
                                // With no ad ready the level opens directly, using the same steps
                                // as the two fallbacks below.
                                if (!AdMediation.Factory.get(activity).isInterstitialReady()) {
                                    // The cast requires the host activity to be a MainActivity.
                                    MainActivity mainActivity1 = (MainActivity) activity;
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putBoolean("EXTRA_CHECK_START_GAME", false);
                                    // The flag is set before selectTab and openPlaygroundLevel
                                    // run, so it already holds during those calls.
                                    DailyState.isDailyChallenge = true;
                                    mainActivity1.selectTab(1, bundle1, true);
                                    Calendar c3 = Calendar.getInstance();
                                    // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH.
                                    // MONTH counts from 0, hence the +1, so 5 March gives (year,
                                    // 3, 5).
                                    Triple<Integer, Integer, Integer> obj5 = new Triple<Integer, Integer, Integer>(Integer.valueOf(c3.get(1)), Integer.valueOf(c3.get(2) + 1), Integer.valueOf(c3.get(5)));
                                    fragment.openPlaygroundLevel(obj5);
                                    fragment.playClickSound();
                                    AnalyticsReporter.EventTracker.logEventSimple("HomeActivityDailyChallenge_onClick");
                                } else {
                                    // This listener does not open the level on this path;
                                    // DateSelectCallback, which receives the activity and
                                    // fragment, is handed to the ad instead.
                                    AdMediation.Factory.get(activity).showInterstitial(activity, new DateSelectCallback(activity, fragment));
                                    AnalyticsReporter.EventTracker.logEventSimple("Inter_EnterGame_Show");
                                    fragment.playClickSound();
                                    AnalyticsReporter.EventTracker.logEventSimple("HomeActivityDailyChallenge_onClick");
                                }
                            } else {
                                MainActivity mainActivity1 = (MainActivity) activity;
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("EXTRA_CHECK_START_GAME", false);
                                DailyState.isDailyChallenge = true;
                                mainActivity1.selectTab(1, bundle1, true);
                                Calendar c3 = Calendar.getInstance();
                                Triple<Integer, Integer, Integer> obj5 = new Triple<Integer, Integer, Integer>(Integer.valueOf(c3.get(1)), Integer.valueOf(c3.get(2) + 1), Integer.valueOf(c3.get(5)));
                                fragment.openPlaygroundLevel(obj5);
                                fragment.playClickSound();
                                AnalyticsReporter.EventTracker.logEventSimple("HomeActivityDailyChallenge_onClick");
                            }
                        } else {
                            // With mediation disabled, today's level opens without any ad check.
                            MainActivity mainActivity1 = (MainActivity) activity;
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("EXTRA_CHECK_START_GAME", false);
                            DailyState.isDailyChallenge = true;
                            mainActivity1.selectTab(1, bundle1, true);
                            Calendar c3 = Calendar.getInstance();
                            Triple<Integer, Integer, Integer> obj5 = new Triple<Integer, Integer, Integer>(Integer.valueOf(c3.get(1)), Integer.valueOf(c3.get(2) + 1), Integer.valueOf(c3.get(5)));
                            fragment.openPlaygroundLevel(obj5);
                            fragment.playClickSound();
                            AnalyticsReporter.EventTracker.logEventSimple("HomeActivityDailyChallenge_onClick");
                        }
                    } else {
                        MainActivity mainActivity1 = (MainActivity) activity;
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("EXTRA_CHECK_START_GAME", true);
                        mainActivity1.selectTab(1, bundle1, true);
                        fragment.playClickSound();
                        AnalyticsReporter.EventTracker.logEventSimple("HomeActivityDailyChallenge_onClick");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyEntranceView");
                    throw null;
                }
                break;
            }
            default: {
                // Continue uses the same ad gate with the ad_enter_game placement. When an ad is
                // shown, RefreshCallback gets the fragment and continueGame is not called here.
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (AdMediation.enabled) {
                    if (AdSkipHelper.shouldShowAd(activity, "ad_enter_game")) {
                        if (!AdMediation.Factory.get(activity).isInterstitialReady()) {
                            fragment.continueGame();
                        } else {
                            AdMediation.Factory.get(activity).showInterstitial(activity, new RefreshCallback(fragment));
                            AnalyticsReporter.EventTracker.logEventSimple("Inter_EnterGame_Show");
                        }
                    } else {
                        fragment.continueGame();
                    }
                } else {
                    fragment.continueGame();
                }
                // The sound and the HomeActivity_Continue event happen whether or not an ad was
                // shown.
                fragment.playClickSound();
                Bundle bundle = new Bundle();
                // The stage sent is the fragment's latestCount as text.
                bundle.putString("stage", String.valueOf(fragment.latestCount));
                AnalyticsReporter.EventTracker.logEvent(bundle, "HomeActivity_Continue");
                break;
            }
        }
    }
}
