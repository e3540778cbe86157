// Stand-in for PubMatic's renamed monitor view com.pubmatic.sdk.monitor.f_2 (no registry serves the
// PubMatic SDK): the web view its monitor script runs in.
package com.pubmatic.sdk.monitor;

import android.content.Context;
import android.webkit.WebView;

public class f_2 extends WebView {
    public f_2(Context context) {
        super(context);
    }
}
