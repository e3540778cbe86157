/*
 * Reports the accepted InterstitialAd to the captured listener as TTL-expired for kind 0 and as
 * loaded for every other kind.
 */
package interstitial.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;

public final class LoadEventConsumer implements Consumer {

    public final int kind;
    public final EventListener listener;

    public LoadEventConsumer(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                listener.onAdTTLExpired((InterstitialAd) value);
                break;
            default:
                listener.onAdLoaded((InterstitialAd) value);
                break;
        }
    }
}
