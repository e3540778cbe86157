// Stand-in for Smaato's com.smaato.sdk.core.browser.a_2 (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.log.Logger;

public class a_2 {
    public Logger a;
    public BrowserModel b;
}
