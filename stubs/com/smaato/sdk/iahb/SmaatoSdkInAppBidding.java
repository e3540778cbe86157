// Stand-in for Smaato's com.smaato.sdk.iahb.SmaatoSdkInAppBidding (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

public final class SmaatoSdkInAppBidding {
    public static void a(AtomicReference reference, String token) {
    }
}
