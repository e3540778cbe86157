// Stand-in for Smaato's com.smaato.sdk.richmedia.widget.RichMediaAdContentView (no registry serves
// the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public class RichMediaAdContentView extends FrameLayout {
    public MraidPresenterImpl mraidPresenter;
    public Callback richMediaViewCallback;

    public RichMediaAdContentView(Context context) {
        super(context);
    }

    public static void g(RichMediaAdContentView view, Whatever whatever) {
    }

    public static void d(RichMediaAdContentView view, Callback callback, Whatever whatever) {
    }

    public static void b(RichMediaAdContentView view, RichMediaWebView webView, ResizeParams params) {
    }

    public interface Callback {
        void onAdExpanded(RichMediaAdContentView view);
    }
}
