// Stand-in for Smaato's com.smaato.sdk.core.datacollector.DiDataCollectorLayer (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiRegistry;

public class DiDataCollectorLayer {
    public static void h(DiRegistry registry) {
    }
}
