// Stand-in for Smaato's com.smaato.sdk.video.vast.widget.VastSurfaceHolder (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

public class VastSurfaceHolder {
    public interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(Surface surface);
    }
}
