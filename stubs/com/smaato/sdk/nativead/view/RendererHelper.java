// Stand-in for Smaato's com.smaato.sdk.nativead.view.RendererHelper (no registry serves the Smaato
// SDK), with the click hook the app's shared click listener calls.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class RendererHelper {
    private RendererHelper() {
    }

    /** A click runs the action bound to the clicked view. */
    public static void b(View clicked, Runnable action) {
        action.run();
    }
}
