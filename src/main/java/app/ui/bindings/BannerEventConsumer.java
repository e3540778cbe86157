/*
 * Forwards a BannerView to one of two listener callbacks, chosen by the kind fixed at
 * construction.
 */
package app.ui.bindings;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerEventConsumer implements Consumer {

    public final BannerView.EventListener listener;

    // 0 forwards a click, any other value an impression
    public final int kind;

    public BannerEventConsumer(BannerView.EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object p0) {
        switch (this.kind) {

            case 0:
                listener.onAdClicked((BannerView) p0);
                break;

            default:
            case 1:
                listener.onAdImpression((BannerView) p0);
                break;
        }
    }
}
