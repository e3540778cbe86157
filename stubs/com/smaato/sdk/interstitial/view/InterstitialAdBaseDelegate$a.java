// Stand-in for Smaato's com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdBaseDelegate$a {
    public InterstitialAdBaseDelegate this$0;
}
