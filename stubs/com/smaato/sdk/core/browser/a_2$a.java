// Stand-in for Smaato's com.smaato.sdk.core.browser.a_2$a (no registry serves the Smaato SDK): the
// members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.browser;

public class a_2$a {
    public a_2 this$0;
}
