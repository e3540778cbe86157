// Stand-in for Smaato's com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public class ProcessLifecycleOwner {
    public static void b(ProcessLifecycleOwner owner, Handler handler) {
    }
}
