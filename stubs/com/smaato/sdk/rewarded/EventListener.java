// Stand-in for Smaato's com.smaato.sdk.rewarded.EventListener (no registry serves the Smaato SDK):
// the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdClosed(RewardedInterstitialAd ad);
}
