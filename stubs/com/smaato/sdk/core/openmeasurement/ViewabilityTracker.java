// Stand-in for Smaato's com.smaato.sdk.core.openmeasurement.ViewabilityTracker (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityTracker {
    void trackLoaded();
}
