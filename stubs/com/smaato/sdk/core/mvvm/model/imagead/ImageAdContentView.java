// Stand-in for Smaato's com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView (no registry
// serves the Smaato SDK): the image ad view, with the click hook the app's shared click listener
// calls. No Smaato ad is shown here, so no instance is made.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ImageAdContentView extends FrameLayout {
    public ImageAdContentView(Context context) {
        super(context);
    }

    /** A click on the image passes to the ad's click listener. */
    public static void b(ImageAdContentView view, View.OnClickListener listener, View clicked) {
        listener.onClick(clicked);
    }
}
