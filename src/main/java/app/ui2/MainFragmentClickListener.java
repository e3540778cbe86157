/*
 * Handles two main-screen buttons, chosen by the mode given at construction. Mode 0 opens the
 * lucky box at most once per second, and any other value opens the contest. Each accepted click
 * logs its own analytics event.
 */
package app.ui2;

import android.os.SystemClock;
import android.view.View;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.fragment.MainFragment;

// mode 0: lucky draw entrance, otherwise: game event entrance
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // ignore clicks that come within one second of the previous one
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000L) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime();
                    fragment.openLuckyBox();
                    AnalyticsReporter.EventTracker.logEventSimple("HomeActivity_LuckyDraw_onClick");
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openContest();
                AnalyticsReporter.EventTracker.logEventSimple("HomeActivityGameEvent_onClick");
                break;
            }
        }
    }
}
