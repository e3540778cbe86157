// Stand-in for Smaato's com.smaato.sdk.banner.viewmodel.BannerViewModel (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public class BannerViewModel {
    public static void l(BannerViewModel model, AdResponse response) {
    }

    public static void h(Boolean value, Consumer consumer) {
    }

    public static void n(BannerViewModel model, Consumer consumer, Boolean value) {
    }

    public static void g(BannerViewModel model, BannerError error, BannerView view) {
    }
}
