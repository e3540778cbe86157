// Stand-in for Smaato's com.smaato.sdk.interstitial.InterstitialError (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    NO_AD_AVAILABLE
}
