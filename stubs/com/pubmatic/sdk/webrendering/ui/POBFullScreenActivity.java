// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity); the
// OpenWrap SDK is not served. Only the names of the broadcasts its full-screen ads listen for are
// used here.
package com.pubmatic.sdk.webrendering.ui;

public final class POBFullScreenActivity {
    public enum a_2 {
        POB_BACK_PRESS,
        POB_CLOSE
    }
}
