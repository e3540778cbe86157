/*
 * Click listener that moves the activity's web view forward in its history, ignoring the click
 * when the activity's e field holds no web view.
 */
package browser.actions;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

public final class ForwardClickListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    @Override
    public void onClick(final View view) {
        WebView webView = activity.e;
        if (webView != null) {
            webView.goForward();
        }
    }

    public ForwardClickListener(POBInternalBrowserActivity activity) {
        this.activity = activity;
    }
}
