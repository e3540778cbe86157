// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.ClosableView (no registry serves the Smaato
// SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown here, so
// no view exists and the click has no ad to act on.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ClosableView extends FrameLayout {
    public ClosableView(Context context) {
        super(context);
    }

    public static void a(ClosableView view, View clicked) {
    }

    /** The control that closes the view: the view itself, as there is no ad to show one. */
    public View getCloseButton() {
        return this;
    }
}
