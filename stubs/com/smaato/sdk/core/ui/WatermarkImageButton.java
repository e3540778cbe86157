// Stand-in for Smaato's com.smaato.sdk.core.ui.WatermarkImageButton (no registry serves the Smaato
// SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown here, so
// no button exists and the click has no ad to act on.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class WatermarkImageButton extends ImageButton {
    public WatermarkImageButton(Context context) {
        super(context);
    }

    public static void a(WatermarkImageButton button, View clicked) {
    }
}
