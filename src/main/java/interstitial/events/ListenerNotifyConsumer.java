/*
 * Passes the captured EventListenerNotifications together with the accepted EventListener to one
 * of three static methods of that class: a for kind 0, c for kind 1 and f for any other kind. The
 * kind is fixed at construction, so each instance always makes the same call. A value that is not
 * an EventListener fails with ClassCastException.
 */
package interstitial.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

public final class ListenerNotifyConsumer implements Consumer {

    public final int kind;
    public final EventListenerNotifications notifications;

    public ListenerNotifyConsumer(EventListenerNotifications notifications, int kind) {
        this.kind = kind;
        this.notifications = notifications;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                EventListenerNotifications notifications = this.notifications;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.a(notifications, listener);
                break;
            }
            case 1: {
                EventListenerNotifications notifications = this.notifications;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.c(notifications, listener);
                break;
            }
            // Reached by any kind other than 0 and 1, negative values included.
            default: {
                EventListenerNotifications notifications = this.notifications;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.f(notifications, listener);
                break;
            }
        }
    }
}
