/*
 * On each frame of the hint animation, this finds the star under the hand's current x. It then
 * selects that star and every lower star through their selected state, without swapping drawables.
 */
package rating.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class HandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final RatingDialogManager manager;
  public final ImageView hand;
  public final ViewGroup container;

  public HandAnimatorUpdateListener(RatingDialogManager manager, ImageView hand, ViewGroup container) {

    this.manager = manager;
    this.hand = hand;
    this.container = container;
  }

  @Override public final void onAnimationUpdate(ValueAnimator animation) {

    // getX() is left plus translationX, so this value moves with the animated translation.
    int position = (int) hand.getX();
    View starView = RatingDialogManager.findStarAt(manager, position, container);
    if (starView != null) {
      Object tag = starView.getTag();
      StarInfo star = tag instanceof StarInfo ? (StarInfo) tag : null;
      RatingDialogManager.updateStars(manager, star, container, false);
    }
  }
}
