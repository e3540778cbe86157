/*
 * Stops the hint hand animation when the dialog is cancelled, for example with the back key, since
 * the dialog stays cancelable.
 */
package rating.dialog;

import android.content.DialogInterface;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {

  public final RatingDialogManager manager;

  public RatingCancelListener(RatingDialogManager manager) {
    this.manager = manager;
  }

  @Override public final void onCancel(DialogInterface dialogInterface) {
    manager.cancelAnimation();
  }
}
