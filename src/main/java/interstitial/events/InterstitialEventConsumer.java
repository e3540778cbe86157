/*
 * Forwards the accepted InterstitialAd to the captured listener as a click for kind 0, an open for
 * kind 1 and an impression for any other kind. A value that is not an InterstitialAd fails the
 * cast.
 */
package interstitial.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;

public final class InterstitialEventConsumer implements Consumer {

    public final int kind;
    public final EventListener listener;

    public InterstitialEventConsumer(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                listener.onAdClicked((InterstitialAd) value);
                break;
            case 1:
                listener.onAdOpened((InterstitialAd) value);
                break;
            default:
                listener.onAdImpression((InterstitialAd) value);
                break;
        }
    }
}
