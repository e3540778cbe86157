// Stand-in for Smaato's com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications (no registry serves the Smaato SDK):
// hands an event to the interstitial's listener.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;

public final class EventListenerNotifications {
    public Object listener;

    @SuppressWarnings("unchecked")
    public static void h(EventListenerNotifications notifications, Consumer<?> event) {
        if (notifications.listener != null) {
            ((Consumer<Object>) event).accept(notifications.listener);
        }
    }
}
