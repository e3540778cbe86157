/*
 * Runs once the dialog is on screen, when view sizes are known. It moves the hand down by half the
 * stars row height, then sweeps it across the row's width through HandAnimatorUpdateListener and
 * HandAnimatorListener. It then records the display in the preferences that show() reads.
 */
package rating.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.push.PuzzleUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public final class RatingShowListener implements DialogInterface.OnShowListener {

  public final RatingDialogManager manager;

  public RatingShowListener(RatingDialogManager manager, FragmentActivity activity) {
    this.manager = manager;
  }

  @Override public final void onShow(DialogInterface dialogInterface) {
    ViewGroup viewGroup = manager.starsContainer != null ? (ViewGroup) manager
        .starsContainer.get() : null;
    if (viewGroup != null) {
      ImageView imageView = manager.handView != null ? (ImageView) manager.handView.get() : null;
      if (imageView != null) {
        float f = imageView.getY();
        float h = viewGroup.getHeight() / 2F;
        // A row 120 px tall moves the hand down 60 px.
        imageView.setY(f + h);
      }
    }
    ViewGroup viewGroup1 = manager.starsContainer != null ? (ViewGroup) manager
        .starsContainer.get() : null;
    if (viewGroup1 != null) {
      ImageView imageView = manager.handView != null ? (ImageView) manager.handView.get() : null;
      if (imageView != null) {
        // Stops any earlier hint and clears its highlights before a new one starts.
        manager.cancelAnimation();
        manager.clearSelection();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationX",
            viewGroup1.getWidth());
        // One repeat with the default restart mode, so the hand makes two 1.5 s sweeps from its
        // current translationX to the row width.
        objectAnimator.setRepeatCount(1);
        objectAnimator.setDuration(1500L);
        objectAnimator.addUpdateListener(
            new HandAnimatorUpdateListener(manager, imageView, viewGroup1));
        objectAnimator.addListener(new HandAnimatorListener(manager, imageView));
        AnimatorSet animatorSet = new AnimatorSet();
        // Kept weakly so cancelAnimation() can stop it from the touch or cancel handlers.
        manager.animatorSet = new WeakReference<>(animatorSet);
        animatorSet.play(objectAnimator);
        animatorSet.start();
      }
    }
    // Every display except FINISH_DAILY raises the count and stamps the time, which together
    // decide whether show() may display again.
    if (manager.showReason.getKey() != RatingDialogManager.ShowReason.FINISH_DAILY.getKey()) {
      manager.showCount++;
      PuzzleUtil.saveLong(manager.showCount, "prefRateUsDialogShowed");
      PuzzleUtil.saveLong(Calendar.getInstance().getTimeInMillis(), "prefRateUsDialogShownLastTime");
    }
    // from stays empty for a key that matches no case.
    String from = "";
    switch (manager.showReason.getKey()) {
      case "extra_show_reason_click_settings":
        from = "settings";
        break;
      case "extra_show_reason_finish_painting_and_continue":
        from = "continue";
        break;
      case "extra_show_reason_open_app_second_time":
        from = "open app";
        break;
      case "extra_show_finished_daily":
        from = "finished daily";
        break;
    }
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
  }
}
