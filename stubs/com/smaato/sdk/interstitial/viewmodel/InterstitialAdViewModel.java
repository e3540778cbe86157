// Stand-in for Smaato's com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel (no registry serves the Smaato SDK):
// shows a loaded interstitial through its delegate. No Smaato ad loads here.
package com.smaato.sdk.interstitial.viewmodel;

import android.app.Activity;

public final class InterstitialAdViewModel {
    public interface Delegate {
        void showAd(Activity activity, int backgroundColor);
    }

    /** The pending show of an ad, on a background of this colour. */
    public final class a {
        public final InterstitialAdViewModel this$0 = InterstitialAdViewModel.this;
        public final int backgroundColor;

        public a(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

    public Delegate interstitialAdDelegate;
}
