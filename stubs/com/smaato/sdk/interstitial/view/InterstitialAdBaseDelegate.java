// Stand-in for Smaato's com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.interstitial.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import java.util.List;

/**
 * Every method here has an empty body and both video queries always return false, so no content
 * view is built; the three public fields start null and nothing in this class sets them.
 */
public class InterstitialAdBaseDelegate {
    public InterstitialCsmBaseDelegate csmDelegate;
    public InterstitialAdBaseViewModel interstitialAdBaseViewModel;
    public Object richMediaAdContentViewCreator;

    public static void h(InterstitialAdBaseDelegate delegate) {
    }

    public static void j(InterstitialAdBaseDelegate delegate) {
    }

    public void createImageAdContentView(Context context, Bitmap bitmap, int width, int height, List trackers,
                                         ImpressionCountingType type) {
    }

    public void createCsmImageAdContentView(View view, ImpressionCountingType type) {
    }

    public void createRichMediaAdContentView(Object creator, Context context, String markup, int width, int height,
                                             boolean fullScreen, ImpressionCountingType type) {
    }

    public void createVideoAdContentView(Object video, boolean skippable, boolean clickable, ImpressionCountingType type,
                                         Runnable onCreated) {
    }

    public boolean videoIsSkippable() {
        return false;
    }

    public boolean videoIsClickable() {
        return false;
    }
}
