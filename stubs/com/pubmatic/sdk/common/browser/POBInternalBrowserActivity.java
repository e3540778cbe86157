// Stand-in for PubMatic OpenWrap's in-app browser (com.pubmatic.sdk.common.browser
// .POBInternalBrowserActivity); the OpenWrap SDK is not served. It holds the members its toolbar
// listeners use: the web view (e), the id of the listener that opened it (g) and the listeners
// that open a page in an outside browser (i). No ad opens it here.
package com.pubmatic.sdk.common.browser;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;

public class POBInternalBrowserActivity extends Activity {
    public static ArrayList<a_2> i;
    public WebView e;
    public int g;

    /** The toolbar's back action: the previous page. */
    public void c() {
        if (e != null && e.canGoBack()) {
            e.goBack();
        }
    }

    /** Opens a page in an outside browser. */
    public interface a_2 {
        void a(String url);
    }
}
