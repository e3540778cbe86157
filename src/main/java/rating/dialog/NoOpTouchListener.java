/*
 * Touch listener that returns false, leaving each touch to normal view handling.
 */
package rating.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {

  @Override public final boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
