// Stand-in for Smaato's com.smaato.sdk.core.lifecycle.LifecycleAdapter (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter extends Lifecycle {
    public static void f(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {
    }

    public static void a(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {
    }
}
