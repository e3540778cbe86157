// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.RichMediaWebView (no registry serves the
// Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public RichMediaWebView(Context context) {
        super(context);
    }

    /** The web view's touch hook: hands the touch to its gesture detector, leaving it to the view. */
    public static boolean a(GestureDetector detector, View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    /** Told of what a shown ad does wrong. */
    public interface Callback {
        void onAdViolation(String violationType, String detail);
    }
}
