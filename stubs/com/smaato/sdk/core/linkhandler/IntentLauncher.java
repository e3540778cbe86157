// Stand-in for Smaato's com.smaato.sdk.core.linkhandler.IntentLauncher (no registry serves the
// Smaato SDK): opens an ad's click target. No Smaato ad is shown here, so there is nothing to open.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;

public final class IntentLauncher {
    public static void a(IntentLauncher launcher, Intent intent) {
    }
}
