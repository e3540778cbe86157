// Stand-in for Smaato's com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications (no
// registry serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad
// loads here.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialError;

/**
 * Every method here has an empty body, so none of them calls the listener or consumer it is given,
 * and any error, token or payload passed in is dropped.
 */
public class EventListenerNotifications {
    public static void a(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void b(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void c(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void f(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void g(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void m(EventListenerNotifications notifications, EventListener listener) {
    }

    public static void k(EventListenerNotifications notifications, InterstitialError error, String first, String second, EventListener listener) {
    }

    public static void n(EventListenerNotifications notifications, String token, String payload, EventListener listener) {
    }

    public static void h(EventListenerNotifications notifications, com.smaato.sdk.core.util.fi.Consumer<?> event) {
    }
}
