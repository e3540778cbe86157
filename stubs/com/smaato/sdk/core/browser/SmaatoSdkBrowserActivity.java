// Stand-in for Smaato's com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.browser;

import android.app.Activity;

public class SmaatoSdkBrowserActivity extends Activity {
    public static void b(SmaatoSdkBrowserActivity activity, a_2 presenter) {
    }
}
