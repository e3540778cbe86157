/*
 * Handles a tap on the close hit area: it stores 1 under the cancel preference, which show()
 * requires before a second display, and then dismisses the dialog.
 */
package rating.dialog;

import android.view.View;

import app.push.PuzzleUtil;

public final class CloseClickListener implements View.OnClickListener {

  public final RatingDialogManager manager;

  public CloseClickListener(RatingDialogManager manager) {
    this.manager = manager;
  }

  @Override public final void onClick(View view) {
    PuzzleUtil.saveInt(1, "prefRateUsDialogCancelLastTime");
    manager.dismiss();
  }
}
