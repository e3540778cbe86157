// Stand-in for Smaato's com.smaato.sdk.interstitial.InterstitialAd (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAd {
}
