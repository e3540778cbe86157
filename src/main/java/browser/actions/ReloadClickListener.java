/*
 * Click listener that reloads the page shown in the activity's web view each time its view is
 * clicked. When the activity's e field is null there is no web view, and the click is ignored.
 */
package browser.actions;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

public final class ReloadClickListener implements View.OnClickListener {

    public final POBInternalBrowserActivity pobInternalBrowserActivity;

    @Override
    public void onClick(final View view) {
        WebView webView = pobInternalBrowserActivity.e;
        if (webView != null) {
            webView.reload();
        }
    }

    public ReloadClickListener(POBInternalBrowserActivity pobInternalBrowserActivity) {
        this.pobInternalBrowserActivity = pobInternalBrowserActivity;
    }
}
