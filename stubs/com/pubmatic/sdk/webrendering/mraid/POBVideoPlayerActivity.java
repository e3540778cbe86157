// Stand-in for PubMatic OpenWrap's video player screen (com.pubmatic.sdk.webrendering.mraid
// .POBVideoPlayerActivity); the OpenWrap SDK is not served. It holds the flag its completion
// listener sets (f: the video played to its end). No ad opens it here.
package com.pubmatic.sdk.webrendering.mraid;

import android.app.Activity;

public class POBVideoPlayerActivity extends Activity {
    public boolean f;
}
