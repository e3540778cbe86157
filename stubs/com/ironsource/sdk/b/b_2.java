// Stand-in for an ironSource SDK internal (com.ironsource.sdk.b.b_2, a renamed class; the
// ironSource SDK is not served): the web view of an ironSource ad unit (c) and its log tag (e),
// which the app's script runner uses. No ironSource ad loads here.
package com.ironsource.sdk.b;

import android.webkit.WebView;

public class b_2 {
    public WebView c;
    public String e = "IronSourceAdUnit";
}
