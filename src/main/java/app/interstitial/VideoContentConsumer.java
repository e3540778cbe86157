/*
 * Carries a video ad object and an impression counting type. When accepted, it has the delegate
 * behind listener.this$0 build a video content view. Unlike the image and rich media consumers, it
 * does not run the completion callback itself; it hands onCreated to createVideoAdContentView,
 * which decides when it runs.
 */
package app.interstitial;

import android.content.Context;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a;

/**
 * Video ads are displayed
 */
public final class VideoContentConsumer implements BiConsumer<Context, Runnable> {
    public final InterstitialAdBaseDelegate$a listener;
    public final Object videoObject;
    // how impressions are counted
    public final ImpressionCountingType impressionCountingType;

    public VideoContentConsumer(InterstitialAdBaseDelegate$a listener, Object videoObject, ImpressionCountingType impressionCountingType) {
        this.listener = listener;
        this.videoObject = videoObject;
        this.impressionCountingType = impressionCountingType;
    }

    @Override
    public void accept(Context context, Runnable onCreated) {
        // Trigger the creation of video advertisements
        InterstitialAdBaseDelegate delegate = listener.this$0;
        // The skippable and clickable flags are asked of the delegate on each accept call rather
        // than fixed when this object is built.
        delegate.createVideoAdContentView(videoObject,
                delegate.videoIsSkippable(),
                listener.this$0.videoIsClickable(),
                impressionCountingType, onCreated);
    }
}
