// Stand-in for Smaato's com.smaato.sdk.core.lifecycle.AndroidXLifecycle (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.lifecycle;

public class AndroidXLifecycle extends Lifecycle {
    public static void c(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
    }

    public static void f(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
    }
}
