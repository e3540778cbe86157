// Stand-in for Smaato's com.smaato.sdk.video.vast.tracking.VastBeaconTracker (no registry serves the Smaato SDK): fires
// a video ad's tracking beacons. No Smaato video plays here, so it only remembers them.
package com.smaato.sdk.video.vast.tracking;

import java.util.HashSet;
import java.util.Set;

public final class VastBeaconTracker {
    public final Set<Object> fired = new HashSet<>();

    public static void a(VastBeaconTracker tracker, Set<?> beacons) {
        tracker.fired.addAll(beacons);
    }
}
