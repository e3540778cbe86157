// Stand-in for Smaato's com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.interstitial.viewmodel;

public class InterstitialAdBaseViewModel {
    public static void g(InterstitialAdBaseViewModel model, Throwable error) {
    }

    public void onFailedToCreateContentView(Exception error) {
    }
}
