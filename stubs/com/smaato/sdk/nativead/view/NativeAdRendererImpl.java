// Stand-in for Smaato's com.smaato.sdk.nativead.view.NativeAdRendererImpl (no registry serves the
// Smaato SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown
// here, so no renderer exists and the click has no ad to act on.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl renderer, View clicked) {
    }
}
