// Stand-in for Smaato's com.smaato.sdk.banner.widget.BannerView (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public interface EventListener {
        void onAdClicked(BannerView view);

        void onAdImpression(BannerView view);

        void onAdTTLExpired(BannerView view);
    }
}
