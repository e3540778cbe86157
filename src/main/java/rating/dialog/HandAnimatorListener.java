/*
 * Reacts to the hint hand animation's lifecycle. Each repeat clears the star highlights. End or
 * cancel also clears them, hides the hand and drops the manager's weak reference to it.
 */
package rating.dialog;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class HandAnimatorListener implements Animator.AnimatorListener {

  public final RatingDialogManager manager;
  public final ImageView hand;

  public HandAnimatorListener(RatingDialogManager manager, ImageView hand) {

    this.manager = manager;
    this.hand = hand;
  }

  @Override public final void onAnimationStart(Animator animation) {

  }

  @Override public final void onAnimationRepeat(Animator animation) {

    manager.clearSelection();
  }

  @Override public final void onAnimationEnd(Animator animation) {

    manager.clearSelection();
    hand.setVisibility(View.GONE);
    // With handView null, later touches on the stars find no hand to act on.
    manager.handView = null;
  }

  @Override public final void onAnimationCancel(Animator animation) {

    manager.clearSelection();
    hand.setVisibility(View.GONE);
    manager.handView = null;
  }
}
