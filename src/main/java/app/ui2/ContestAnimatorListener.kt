/*
 * Reveals the fragment's normalMarkView when the animation ends, which also happens after a
 * cancel; the other callbacks keep the adapter's empty defaults.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.norsalix.art.activity.fragment.ContestFragment

class ContestAnimatorListener(private val dialog: ContestFragment) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    dialog.normalMarkView.visibility = View.VISIBLE
  }
}
