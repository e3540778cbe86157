/*
 * Touch listener that returns true for every event, consuming each touch so the view does not
 * handle it itself.
 */
package app.event2;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements android.view.View.OnTouchListener{
@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
	}

public ConsumeTouchListener() {
}
}
