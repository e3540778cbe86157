/*
 * Moves four contest badge images on a PlaygroundFragment toward one shared target point and
 * shrinks them at the same time. It works as a ValueAnimator update listener: each frame it reads
 * the animator's Float progress and sets every badge's translation and scale from it.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlin.jvm.internal.Ref

class BadgeFlyAnimationListener(
    val fragment: PlaygroundFragment,
    val badgeToX: Float,
    val badgeFromX1: Ref.FloatRef,
    val badgeToY: Float,
    val badgeFromY1: Ref.FloatRef,
    val badgeFromX2: Ref.FloatRef,
    val badgeFromY2: Ref.FloatRef,
    val badgeFromX3: Ref.FloatRef,
    val badgeFromY3: Ref.FloatRef,
    val badgeFromX4: Ref.FloatRef,
    val badgeFromY4: Ref.FloatRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs the animator to emit Float values. An Int or any other type throws
        // ClassCastException here.
        val progress = valueAnimator.animatedValue as Float
        // Translation is the distance from the badge's start to the target, scaled by progress.
        // For example, a start of 100, a target of 400 and progress 0.5 give 150. The start refs
        // are read again on every frame, so a value written to them mid-run takes effect at once.
        fragment.ivContestBadge1.translationX = (badgeToX - badgeFromX1.element) * progress
        fragment.ivContestBadge1.translationY = (badgeToY - badgeFromY1.element) * progress
        fragment.ivContestBadge2.translationX = (badgeToX - badgeFromX2.element) * progress
        fragment.ivContestBadge2.translationY = (badgeToY - badgeFromY2.element) * progress
        fragment.ivContestBadge3.translationX = (badgeToX - badgeFromX3.element) * progress
        fragment.ivContestBadge3.translationY = (badgeToY - badgeFromY3.element) * progress
        fragment.ivContestBadge4.translationX = (badgeToX - badgeFromX4.element) * progress
        fragment.ivContestBadge4.translationY = (badgeToY - badgeFromY4.element) * progress

        // 同时，缩小badge
        val scale = 1f - progress
        fragment.ivContestBadge1.scaleX = scale
        fragment.ivContestBadge1.scaleY = scale
        fragment.ivContestBadge2.scaleX = scale
        fragment.ivContestBadge2.scaleY = scale
        fragment.ivContestBadge3.scaleX = scale
        fragment.ivContestBadge3.scaleY = scale
        fragment.ivContestBadge4.scaleX = scale
        fragment.ivContestBadge4.scaleY = scale
    }

}
