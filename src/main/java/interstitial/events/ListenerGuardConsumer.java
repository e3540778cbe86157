/*
 * Passes the captured EventListenerNotifications together with the accepted EventListener to one
 * of two static methods of that class, g for kind 0 and m for any other kind.
 */
package interstitial.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

public final class ListenerGuardConsumer implements Consumer {

    public final int kind;
    /**
     * Captured once and used again on every accept call, while the listener changes with each
     * call.
     */
    public final EventListenerNotifications notifications;

    public ListenerGuardConsumer(EventListenerNotifications notifications, int kind) {
        this.kind = kind;
        this.notifications = notifications;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                EventListenerNotifications notifications = this.notifications;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.g(notifications, listener);
                break;
            }
            default: {
                EventListenerNotifications notifications = this.notifications;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.m(notifications, listener);
                break;
            }
        }
    }
}
