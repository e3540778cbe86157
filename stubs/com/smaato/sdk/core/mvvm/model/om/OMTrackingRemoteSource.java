// Stand-in for Smaato's com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public class OMTrackingRemoteSource {
    public static void b(View view, ViewabilityTracker tracker) {
    }
}
