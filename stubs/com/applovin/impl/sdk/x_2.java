// Stand-in for com.applovin.impl.sdk.x_2, a renamed logger of the AppLovin SDK that no published
// version holds under this name, with the one call the game's log
// helpers (android.support.v4.media.ActivityInfoSource and AchievementSource) make.
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    /** Writes the message to the log under the tag. */
    public void b(String tag, String message) {
        Log.i(tag, message);
    }
}
