// Stand-in for Smaato's com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;

public class MraidInteractor {
    public static void m(Rect rect, Callback callback) {
    }

    public static void g(Rect rect, Callback callback) {
    }

    public static void w(MraidExposureProperties properties, Callback callback) {
    }

    public static void r(Callback callback) {
    }

    public interface Callback {
        default void processVisibilityParamsCheck() {
        }

        default void processRestoreOriginalOrientation() {
        }
    }
}
