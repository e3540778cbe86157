// Stand-in for Smaato's com.smaato.sdk.video.vast.widget.element.VastElementView (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.widget.FrameLayout;

public class VastElementView extends FrameLayout {
    public VastElementView(Context context) {
        super(context);
    }
}
