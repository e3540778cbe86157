// Stand-in for AppLovin's Google mediation adapter (no registry serves it), with the one call the
// game's log helper (android.support.v4.media.ActivityInfoSource.logToAdapter) makes.
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleMediationAdapter {
    /** Writes the message to the log under the adapter's name. */
    public void log(String message) {
        Log.i("GoogleMediationAdapter", message);
    }
}
