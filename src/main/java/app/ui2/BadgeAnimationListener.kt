/*
 * Applies one float animator to four contest badges on every frame. Each update sets the animated
 * value as both X and Y scale on all four badges. It then writes each badge's current x and y into
 * the shared FloatRef holders. Any code holding the same refs can read the latest badge positions
 * once the animation ends.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlin.jvm.internal.Ref

class BadgeAnimationListener(
    val playground:PlaygroundFragment,
    val badgeFromX1: Ref.FloatRef,
    val badgeFromY1: Ref.FloatRef,
    val badgeFromX2: Ref.FloatRef,
    val badgeFromY2: Ref.FloatRef,
    val badgeFromX3: Ref.FloatRef,
    val badgeFromY3: Ref.FloatRef,
    val badgeFromX4: Ref.FloatRef,
    val badgeFromY4: Ref.FloatRef,

) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat. Any
        // other type throws a ClassCastException here.
        val scale = value.animatedValue as Float
        playground.ivContestBadge1.scaleX = scale
        playground.ivContestBadge1.scaleY = scale
        playground.ivContestBadge2.scaleX = scale
        playground.ivContestBadge2.scaleY = scale
        playground.ivContestBadge3.scaleX = scale
        playground.ivContestBadge3.scaleY = scale
        playground.ivContestBadge4.scaleX = scale
        playground.ivContestBadge4.scaleY = scale
        // View.x is left plus translationX, so the scaling above does not change the positions
        // recorded here.
        badgeFromX1.element = playground.ivContestBadge1.x
        badgeFromY1.element = playground.ivContestBadge1.y
        badgeFromX2.element = playground.ivContestBadge2.x
        badgeFromY2.element = playground.ivContestBadge2.y
        badgeFromX3.element = playground.ivContestBadge3.x
        badgeFromY3.element = playground.ivContestBadge3.y
        badgeFromX4.element = playground.ivContestBadge4.x
        badgeFromY4.element = playground.ivContestBadge4.y
    }
}
