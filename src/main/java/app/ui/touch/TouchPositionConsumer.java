/*
 * Simulates a tap by dispatching a down and then an up event at the stored coordinates, both
 * stamped with the same uptime.
 */
package app.ui.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Passes a tap at a position (px) on to the view it is given.
 */
public final class TouchPositionConsumer implements Consumer {
    public final float x;
    public final float y;

    public TouchPositionConsumer(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void accept(Object target) {
        // The cast throws ClassCastException when the target is not a View.
        View view = (View) target;
        long now = SystemClock.uptimeMillis();
        // A view reads these coordinates in its own space; meta state 0 means no modifier keys.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // obtain takes events from a pool; recycling returns them once dispatched, after which
        // they must not be used.
        down.recycle();
        up.recycle();
    }
}
