/*
 * Returning true stops the view's own touch handling, so its click listeners never fire.
 */
package app.vast;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes all touch events.
 */
public final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
