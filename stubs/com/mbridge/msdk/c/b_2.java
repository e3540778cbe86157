// Stand-in for the settings store of the Mintegral (mbridge) ad SDK, which no registry serves: the
// settings of each app id, made on first use.
package com.mbridge.msdk.c;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private final Map<String, a_2> settings = new HashMap<>();

    public a_2 b(String appId) {
        a_2 found = settings.get(appId);
        if (found == null) {
            found = new a_2(appId);
            settings.put(appId, found);
        }
        return found;
    }
}
