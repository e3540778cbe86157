// Stand-in for Smaato's com.smaato.sdk.nativead.viewmodel.NativeAdViewModel (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;

public class NativeAdViewModel {
    public static void g(NativeAdViewModel model, Throwable error) {
    }

    public static void h(NativeAdViewModel model, AdResponse response) {
    }
}
