/*
 * Carries ad markup and an impression counting type. When accepted, it has the delegate reached
 * via listener.this$0 build a rich media content view from that markup, using the delegate's own
 * richMediaAdContentViewCreator. The completion callback runs right after the creation call
 * returns.
 */
package app.interstitial;

import android.content.Context;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a;

/**
 * Display rich media advertisement
 */
public final class RichMediaContentConsumer implements BiConsumer<Context, Runnable> {

    public final InterstitialAdBaseDelegate$a listener;
    public final String adMarkup;
    public final ImpressionCountingType impressionCountingType;

    public RichMediaContentConsumer(InterstitialAdBaseDelegate$a listener, String adMarkup,
                             ImpressionCountingType impressionCountingType) {
        this.listener = listener;
        this.adMarkup = adMarkup;
        this.impressionCountingType = impressionCountingType;
    }

    @Override
    public void accept(Context context, Runnable onCreated) {
        // Trigger the creation of Rich Media advertisements
        InterstitialAdBaseDelegate delegate = listener.this$0;
        // The creator is read from the delegate at accept time, not captured at construction, so
        // whichever creator the delegate holds then is used.
        delegate.createRichMediaAdContentView(delegate.richMediaAdContentViewCreator, context, adMarkup, -1, -1,
                true, impressionCountingType);
        onCreated.run();
    }
}
