/*
 * Click listener that passes the activity's current page URL to each listener in the activity
 * class's shared i list whose hash code equals the activity's g value.
 */
package browser.actions;

import android.view.View;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;
import com.pubmatic.sdk.common.log.POBLog;

import java.util.ArrayList;

public final class ExternalBrowserClickListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    @Override
    public void onClick(View view) {
        ArrayList listeners = POBInternalBrowserActivity.i;
        // A null list means nothing is registered, so the click does nothing.
        if (listeners != null) {
            // Only the listener registered for this activity opens the current page
            for (POBInternalBrowserActivity.a_2 listener : (ArrayList<POBInternalBrowserActivity.a_2>) listeners) {
                // Listeners for other activities are skipped; with no web view a match does
                // nothing, and a null URL only logs a debug message.
                if (activity.e != null && listener.hashCode() == activity.g) {
                    String url = activity.e.getUrl();
                    if (url != null) {
                        listener.a(url);
                        continue;
                    }
                    POBLog.debug("POBInternalBrowserActivity", "Can't open external browser as url is not available.");
                }
            }
        }
    }

    public ExternalBrowserClickListener(POBInternalBrowserActivity activity) {
        this.activity = activity;
    }
}
