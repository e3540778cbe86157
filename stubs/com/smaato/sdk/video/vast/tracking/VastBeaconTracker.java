// Stand-in for Smaato's com.smaato.sdk.video.vast.tracking.VastBeaconTracker (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.video.vast.tracking;

import java.util.Set;

public class VastBeaconTracker {
    public static void a(VastBeaconTracker tracker, Set<?> beacons) {
    }
}
