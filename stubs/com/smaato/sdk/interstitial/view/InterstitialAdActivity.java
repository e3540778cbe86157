// Stand-in for Smaato's com.smaato.sdk.interstitial.view.InterstitialAdActivity (no registry serves
// the Smaato SDK), with the click hook the app's shared click listener calls. No Smaato ad is shown
// here, so the activity never starts and the click has no ad to act on.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;
import android.view.View;

public class InterstitialAdActivity extends Activity {
    public static void b(InterstitialAdActivity activity, View clicked) {
    }

    public static void a(InterstitialAdActivity activity, Boolean value) {
    }
}
