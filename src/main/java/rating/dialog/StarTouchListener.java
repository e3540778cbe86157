/*
 * Handles touches on the stars row. Every touch first stops the hint animation. A press or drag
 * picks the star under the finger's x, and bindStar highlights the stars up to it, shows its title
 * and description, stores its number as the rating, and labels and enables submit. While dragging,
 * a star is bound again only when the star under the finger changes.
 */
package rating.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.runtime.AppContextHolder;
import app.holder.ContextHolder;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.NumberPuzzleApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class StarTouchListener implements View.OnTouchListener {

  public final TextView titleView;
  public final TextView descriptionView;
  public final Button submitButton;
  public final RatingDialogManager manager;
  /**
   * Star under the last down or move, or null over a gap; used to skip binding the same star
   * again.
   */
  public WeakReference<View> lastStarView;

  public StarTouchListener(RatingDialogManager manager, TextView titleView,
      TextView descriptionView, Button submitButton) {

    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.submitButton = submitButton;
    this.manager = manager;
    lastStarView = null;
  }

  /**
   * Expects starView to carry the StarInfo tag that show() sets. The star's number becomes the
   * manager's rating, and its texts fill the title and description views.
   */
  public final void bindStar(@NonNull View starView, @NonNull ViewGroup starsContainer) {
    Object tag = starView.getTag();
    StarInfo star = tag instanceof StarInfo ? (StarInfo) tag : null;
    RatingDialogManager.updateStars(manager, star, starsContainer, true);
    String title = null;
    if (star != null) {
      title = star.title;
    }
    String description = null;
    if (star != null) {
      description = star.description;
      manager.rating = star.starNumber;
    }

    if (titleView != null) {
      titleView.setText(title);
    }

    if (descriptionView != null) {
      descriptionView.setText(description);
    }
    // Prefer the tracked context, then the holder's, then the application's.
    Reference contextRef = AppContextHolder.contextRef;
    Context context;
    if (contextRef == null || (context = (Context) contextRef.get()) == null) {
      context = ContextHolder.get();
    }
    if (context == null) {
      context = NumberPuzzleApplication.appContext;
    }
    // A rating of 5 labels submit for the store; any other rating labels it for the support email.
    if (star.starNumber == 5) {
      submitButton.setText(
          context.getResources().getText(R.string.rate_us_to_play_store));
    } else {
      submitButton.setText(
          context.getResources().getText(R.string.rate_us_support_email_subject));
    }
    View view = submitButton;
    if (view != null) {
      view.setEnabled(true);
    }
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {

    manager.cancelAnimation();
    if (manager.handView != null && manager.handView.get() != null) {
      manager.handView.get().clearAnimation();
    }
    ViewGroup starsContainer =
        manager.starsContainer != null ? (ViewGroup) manager.starsContainer.get() : null;
    // Once the row is gone, returning false leaves the touch unhandled.
    if (starsContainer == null) {
      return false;
    }
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        // The x is relative to the row, matching the coordinates of the hit rects that findStarAt
        // checks.
        int position = (int) event.getX();
        View starView = RatingDialogManager.findStarAt(manager, position, starsContainer);
        if (starView != null) {
          bindStar(starView, starsContainer);
        }
        lastStarView = new WeakReference<View>(starView);
        // Returning true on down is what lets the row receive the following move events.
        return true;
      }
      case MotionEvent.ACTION_MOVE: {
        View lastStar = (lastStarView != null ? lastStarView.get() : null);
        int position = (int) event.getX();
        View starView = RatingDialogManager.findStarAt(manager, position, starsContainer);
        // Dragging within star 2 binds nothing new; crossing into star 3 binds once. Passing over
        // a gap stores null, so coming back to the same star binds it again.
        if (starView != null && lastStar != starView) {
          bindStar(starView, starsContainer);
        }
        lastStarView = new WeakReference<View>(starView);
        return true;
      }
      // Up and cancel return false, and the last selection stays.
      default:
        return false;
    }
  }
}
