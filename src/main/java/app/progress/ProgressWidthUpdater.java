package app.progress;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets the width of the progress view so that it ends at the right edge of the dot at the given count.
 */
public final class ProgressWidthUpdater implements Runnable {
    /**
     * Width is recomputed on each run from the laid-out dot at index itemCount - 1.
     */
    public final ViewGroup dotProgressView;
    public final int itemCount;

    public ProgressWidthUpdater(ViewGroup dotProgressView, int itemCount) {
        this.dotProgressView = dotProgressView;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = dotProgressView.getLayoutParams();
        View lastChild = dotProgressView.getChildAt(itemCount - 1);
        // getChildAt returns null for a zero or too large itemCount, so the progress bar then
        // collapses to zero width.
        if (lastChild == null) {
            layoutParams.width = 0;
        } else {
            layoutParams.width = kotlin.math.MathKt.roundToInt(lastChild.getX() + lastChild.getWidth());
        }
        // Setting the params again makes the view lay out with the new width.
        dotProgressView.setLayoutParams(layoutParams);
    }
}
