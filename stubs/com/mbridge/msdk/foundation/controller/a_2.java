// Stand-in for the controller of the Mintegral (mbridge) ad SDK, which no registry serves: the one
// instance and the app id it was set up with (none here, as the SDK is never set up).
package com.mbridge.msdk.foundation.controller;

public final class a_2 {
    private static final a_2 instance = new a_2();

    public String appId = "";

    public static a_2 d() {
        return instance;
    }

    public String g() {
        return appId;
    }
}
