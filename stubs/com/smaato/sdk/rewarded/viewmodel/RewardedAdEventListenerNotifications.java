// Stand-in for Smaato's com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.EventListener;

public class RewardedAdEventListenerNotifications {
    public static void g(RewardedAdEventListenerNotifications notifications, EventListener listener) {
    }

    public static void j(EventListener listener, RewardedAdEventListenerNotifications notifications, Throwable error) {
    }

    public static void h(EventListener listener, com.smaato.sdk.rewarded.RewardedRequestError error) {
    }
}
