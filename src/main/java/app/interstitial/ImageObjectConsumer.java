/*
 * Turns a client-side ad object of unknown type into interstitial content by testing its runtime
 * type. A View is handed to the delegate's CSM image content builder. An
 * InterstitialCsmBaseDelegate is stored on the delegate. Anything else is reported to the view
 * model as a content creation failure.
 */
package app.interstitial;

import android.content.Context;
import android.view.View;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a;

/**
 * Creates the content for a CSM ad object
 */
public final class ImageObjectConsumer implements BiConsumer<Context, Runnable> {
    public final InterstitialAdBaseDelegate$a listener;
    public final Object csmAdObject;
    public final ImpressionCountingType impressionCountingType;

    public ImageObjectConsumer(InterstitialAdBaseDelegate$a listener, Object csmAdObject,
                        ImpressionCountingType impressionCountingType) {
        this.listener = listener;
        this.csmAdObject = csmAdObject;
        this.impressionCountingType = impressionCountingType;
    }

    @Override
    public void accept(Context context, Runnable onCreated) {
        if (csmAdObject instanceof View) {
            listener.this$0.createCsmImageAdContentView((View) csmAdObject, impressionCountingType);
            onCreated.run();
        } else if (csmAdObject instanceof InterstitialCsmBaseDelegate) {
            // Storing the delegate counts as success here, even though no view is created in this
            // branch.
            listener.this$0.csmDelegate = (InterstitialCsmBaseDelegate) csmAdObject;
            onCreated.run();
        } else {
            // In this branch onCreated is never run, so the caller learns the outcome only through
            // onFailedToCreateContentView. A null object also lands here, because instanceof is
            // false for null.
            listener.this$0.interstitialAdBaseViewModel.onFailedToCreateContentView(
                    new Exception("CsmAdObject not of type view: " + csmAdObject));
        }
    }
}
