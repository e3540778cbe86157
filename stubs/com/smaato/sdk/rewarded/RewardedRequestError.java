// Stand-in for Smaato's com.smaato.sdk.rewarded.RewardedRequestError (no registry serves the Smaato
// SDK): why a rewarded ad did not load.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    public final String message;

    public RewardedRequestError(String message) {
        this.message = message;
    }
}
