// Stand-in for the settings of one app in the Mintegral (mbridge) ad SDK, which no registry
// serves: the app id they belong to.
package com.mbridge.msdk.c;

public final class a_2 {
    public final String appId;

    public a_2(String appId) {
        this.appId = appId;
    }
}
