/*
 * Click listener that calls finish on the internal browser activity it was built with, closing it
 * whenever its view is clicked.
 */
package browser.actions;

import android.view.View;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    public CloseClickListener(POBInternalBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
