// Stand-in for Smaato's com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class ViewVisibilityObserver {
    public static void b(ViewVisibilityObserver observer, View view) {
    }
}
