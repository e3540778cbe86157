// Stand-in for an obfuscated logger class of the AppLovin SDK (a renamed class that no published
// SDK holds under this name), with the one call the game's helpers make: a debug line to the log.
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    public void b(String tag, String message) {
        Log.d(tag, message);
    }
}
