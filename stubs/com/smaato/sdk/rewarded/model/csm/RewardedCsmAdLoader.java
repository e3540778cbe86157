// Stand-in for Smaato's com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;

public class RewardedCsmAdLoader {
    /** Whether the event is for the named network. */
    public static boolean c(String networkName, SMARewardedNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.networkName);
    }
}
