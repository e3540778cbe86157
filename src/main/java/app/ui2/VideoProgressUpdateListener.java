/*
 * Animation frame listener for the double-hint dialog that waits for the video reward to become
 * available. On the first frame where the dialog's listener reports it available, it shows the
 * video icon, hides the progress view, and cancels the animator it was built with.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.view.View;

public final class VideoProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final DoubleHintDialog owner;
    /**
     * The animator to stop once the video is available. It is captured here and not taken from the
     * update argument.
     */
    public final ValueAnimator animator;
    
    public VideoProgressUpdateListener(final DoubleHintDialog owner, final ValueAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final DoubleHintDialog owner = this.owner;
        final ValueAnimator animator = this.animator;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        final DoubleHintDialog.Listener listener = owner.listener;
        // A null listener counts as unavailable. Frames then keep arriving and nothing changes
        // until it reports available.
        final boolean available = listener != null && listener.isAvailable();
        if (available) {
            final View ivVideo = owner.videoIcon;
            if (ivVideo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivVideo");
                return;
            }
            // Icon and progress swap together, so the icon shows only when the progress is hidden.
            ivVideo.setVisibility(View.VISIBLE);
            final View pbVideo = owner.videoProgress;
            if (pbVideo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pbVideo");
                return;
            }
            // The progress view keeps its layout space.
            pbVideo.setVisibility(View.INVISIBLE);
            // Cancelling stops further frames, so the swap happens once per animator.
            animator.cancel();
        }
    }
}
