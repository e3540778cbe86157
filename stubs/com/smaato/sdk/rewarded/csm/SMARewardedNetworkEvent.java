// Stand-in for Smaato's com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.rewarded.csm;

public class SMARewardedNetworkEvent {
    /** The ad network the event is for. */
    public String networkName;
}
