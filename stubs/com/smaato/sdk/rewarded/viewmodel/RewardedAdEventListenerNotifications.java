// Stand-in for Smaato's com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications (no registry serves the Smaato SDK):
// tells the listener that a rewarded ad failed to load.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public final class RewardedAdEventListenerNotifications {
    public static void h(EventListener listener, RewardedRequestError error) {
        listener.onAdFailedToLoad(error);
    }
}
