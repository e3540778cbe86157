// Stand-in for Smaato's com.smaato.sdk.core.openmeasurement.DiOMLayer (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
    }
}
