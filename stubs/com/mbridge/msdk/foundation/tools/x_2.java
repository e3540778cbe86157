// Stand-in for the log helper of the Mintegral (mbridge) ad SDK, which no registry serves: an
// error line to the log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class x_2 {
    private x_2() {
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}
