// Stand-in for Smaato's com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    /** Told of an expand request, when one is set. */
    public Consumer<String> expandCallback;

    /** Told that the ad's view now shows expanded. */
    public void onWasExpanded() {
    }

    public static void g(MraidPresenterImpl presenter, Whatever whatever) {
    }

    public static void j(Boolean value, Consumer consumer) {
    }

    public static void e(MraidPresenterImpl presenter, RichMediaAdContentView view) {
    }

    /** The screen orientation an expanded ad asks for. */
    public static class OrientationManager {
        public void applyOrientationProperties(Context context, MraidOrientationProperties properties) {
        }

        public void restoreOriginalOrientation(Context context) {
        }
    }
}
