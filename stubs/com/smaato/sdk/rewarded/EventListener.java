// Stand-in for Smaato's com.smaato.sdk.rewarded.EventListener (no registry serves the Smaato SDK): told
// what happens to a rewarded ad.
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdFailedToLoad(RewardedRequestError error);
}
