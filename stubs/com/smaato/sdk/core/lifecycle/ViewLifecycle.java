// Stand-in for Smaato's com.smaato.sdk.core.lifecycle.ViewLifecycle (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.lifecycle;

public class ViewLifecycle extends Lifecycle {
    public static void a(ViewLifecycle lifecycle, Lifecycle.Observer observer) {
    }
}
