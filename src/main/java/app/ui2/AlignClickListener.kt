/*
 * Records the tapped avatar's index on the dialog and moves its selection marker onto the tapped
 * anchor by constraining the marker's top, start and end to the anchor's id.
 */
package app.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class AlignClickListener(
    val owner: NickNameDialog,
    val position: Int,
    val anchor: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.selectedAvatar = position
        val targetView = owner.chooseAvatarView
        val layoutParams = targetView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = anchor.id
        layoutParams.startToStart = anchor.id
        layoutParams.endToEnd = anchor.id
        // Reassigning layoutParams applies the changed constraints.
        targetView.layoutParams = layoutParams
        owner.chooseAvatarView.requestLayout()
    }

}
