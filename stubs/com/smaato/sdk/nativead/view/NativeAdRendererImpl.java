// Stand-in for Smaato's com.smaato.sdk.nativead.view.NativeAdRendererImpl (no registry serves the
// Smaato SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown
// here, so no renderer exists and the click has no ad to act on.
package com.smaato.sdk.nativead.view;

import android.view.View;

import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public class NativeAdRendererImpl {
    public static void a(NativeAdRendererImpl renderer, View clicked) {
    }

    public static void c(NativeAdRendererImpl renderer, RichMediaAdContentView view) {
    }
}
