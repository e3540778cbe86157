// Stand-in for Smaato's com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate (no registry serves the
// Smaato SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown
// here, so no delegate exists and the click has no ad to act on.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class SmaatoSdkViewDelegate {
    public static void b(SmaatoSdkViewDelegate delegate, View clicked) {
    }
}
