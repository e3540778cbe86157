/*
 * Handles two play-screen clicks, chosen by the mode given at construction. Mode 0 hides the
 * target score guide, and any other value acts like the system Back key. Each path logs an
 * analytics event.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.fragment.PlaygroundFragment;

// mode 0: close the target score guide, otherwise: back
public final class PlaygroundBackClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaygroundFragment fragment;

    public PlaygroundBackClickListener(int mode, PlaygroundFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An unset clTargetScoreGuide throws instead of hiding anything.
                View view2 = fragment.clTargetScoreGuide;
                if (view2 != null) {
                    // GONE also removes the guide from layout, not just from sight.
                    view2.setVisibility(View.GONE);
                    AnalyticsReporter.EventTracker.logEventSimple("ScoreGuide_Click");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clTargetScoreGuide");
                    throw null;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity2 = fragment.getActivity();
                // A fragment not attached to an activity gets no back action, yet the
                // PlayActivity_Back event below is still logged with the fragment's stageNumber.
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                Bundle bundle = new Bundle();
                bundle.putString("stage", String.valueOf(fragment.stageNumber));
                AnalyticsReporter.EventTracker.logEvent(bundle, "PlayActivity_Back");
                break;
            }
        }
    }
}
