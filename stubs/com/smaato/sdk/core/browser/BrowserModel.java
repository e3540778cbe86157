// Stand-in for Smaato's com.smaato.sdk.core.browser.BrowserModel (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.browser;

import android.webkit.WebView;

public class BrowserModel {
    /** The page shown. */
    public String g;
    /** The web view that shows it. */
    public WebView e;
    /** The browser's cookie store. */
    public CookieSync d = new CookieSync();

    /** Keeps the browser's cookies; there is no ad page here, so there is nothing to sync. */
    public static class CookieSync {
        public void stopSync() {
        }

        public void forceCookieSync() {
        }
    }
}
