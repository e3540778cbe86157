/*
 * Holds a decoded bitmap, its trackers and an impression counting type. When accepted, it asks the
 * delegate reached through listener.this$0 to build the image ad content view for the given
 * context. The completion callback runs on the same thread, right after that creation call
 * returns.
 */
package app.interstitial;

import android.content.Context;
import android.graphics.Bitmap;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a;

import java.util.List;

/**
 * Show static picture advertising
 */
public final class ImageContentConsumer implements BiConsumer<Context, Runnable> {

    public final InterstitialAdBaseDelegate$a listener;
    public final Bitmap bitmap;
    public final List trackers;
    public final ImpressionCountingType impressionCountingType;

    public ImageContentConsumer(InterstitialAdBaseDelegate$a listener, Bitmap bitmap, List trackers,
                         ImpressionCountingType impressionCountingType) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.trackers = trackers;
        this.impressionCountingType = impressionCountingType;
    }

    @Override
    public void accept(Context context, Runnable onCreated) {
        // Trigger the creation of static picture advertising
        listener.this$0.createImageAdContentView(context, bitmap, -1, -1, trackers, impressionCountingType);
        // Runs only if createImageAdContentView returns normally. An exception from that call
        // skips it.
        onCreated.run();

    }
}
