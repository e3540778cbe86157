/*
 * Runs one of four actions on click, chosen by the action number. It can toggle the ad-id display
 * flag, copy the stored gcmid value to the clipboard, go to the main screen, or open the guide
 * from settings. Each branch uses only the activity passed in plus preference or static state, so
 * one class serves several buttons.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.activity.fragment.MainFragment;

import ads.revenue.AnalyticsReporter;
import app.util.DebugState;
import kotlin.jvm.internal.Intrinsics;
import app.support.ToastUtil;
import app.push.PuzzleUtil;
import app.prefs.PrefsCache;

public final class NavigateClickListener implements View.OnClickListener {

    /**
     * 0 toggles the ad-id flag, 1 copies the id, 2 goes to the main screen, and any other value
     * opens the guide.
     */
    public final int action;
    public final FragmentActivity activity;

    public NavigateClickListener(FragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");

                // The stored flag (default false) is inverted and then written to both DebugState
                // and preferences, so the two agree. A stored false becomes true and shows the
                // toast, while turning the flag off is silent.
                boolean showAdId = !PuzzleUtil.getBooleanPref(parentActivity, "prefShowAdId", false);
                DebugState.showAdId = showAdId;
                PuzzleUtil.saveBoolean(parentActivity, "prefShowAdId", showAdId);

                if (DebugState.showAdId) {
                    ToastUtil.toast.makeText(parentActivity, R.string.toast_message_show_ad_id).show();
                }
                return;
            }

            case 1: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");

                // Each click starts a separate "clip thread" and posts the runnable to its looper;
                // the looper quits once that runnable has run.
                final Runnable runnable = () -> ((ClipboardManager) parentActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("fcm id", (String) PrefsCache.getValue("gcmid", "", String.class, PuzzleUtil.smartPrefs.getPrefs())));
                final HandlerThread handlerThread = new HandlerThread("clip thread");
                handlerThread.start();
                new Handler(handlerThread.getLooper()).post(runnable);
                // quitSafely still runs messages already queued, including the post above, before
                // the looper stops. Calling it right away therefore does not drop the copy.
                handlerThread.quitSafely();
                return;
            }

            case 2: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                // The transaction is skipped once the fragment manager is destroyed, but the
                // analytics event below is logged either way.
                if (!parentActivity.getSupportFragmentManager().isDestroyed()) {
                    FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
                    beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                    MainFragment mainFragment = new MainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "");
                    mainFragment.setArguments(bundle);
                    // No back-stack entry is added, so back does not return to the screen this
                    // replaces.
                    beginTransaction.replace(R.id.content, mainFragment);
                    beginTransaction.commit();
                }
                Context context = AnalyticsReporter.appContext;
                AnalyticsReporter.Companion.logEvent("FinishActivity_Main");
                return;
            }

            default: {
                FragmentActivity parentActivity = activity;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");

                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
                beginTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                GuideFragment guideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_FROM", "FROM_SETTINGS");
                guideFragment.setArguments(bundle);
                beginTransaction.replace(R.id.content, guideFragment);
                // The entry goes on the back stack, so back leaves the guide and returns to the
                // screen it replaced.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            }
        }
    }
}
