// Stand-in for com.inmobi.media.y_2, a renamed InMobi SDK class (the InMobi SDK this code was
// built with is not served): the touch hook app.event2.TouchHandler hands on to. No InMobi ad is
// shown here, so no touch is taken: it answers false, as a listener that leaves the touch alone.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class y_2 {
    public static boolean c(y_2 target, View view, MotionEvent event) {
        return false;
    }
}
