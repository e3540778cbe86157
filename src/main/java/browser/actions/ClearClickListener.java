/*
 * Click listener that calls c on the internal browser activity it was built with, once for each
 * click on its view.
 */
package browser.actions;

import android.view.View;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

public final class ClearClickListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    @Override
    public void onClick(final View view) {
        activity.c();
    }

    public ClearClickListener(POBInternalBrowserActivity activity) {
        this.activity = activity;
    }
}
