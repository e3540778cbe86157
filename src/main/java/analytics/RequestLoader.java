/*
 * Restarts sending stored requests by posting the queue's send task to its worker thread, if a
 * tracker exists and requests remain.
 */
package analytics;

import android.content.Context;

/**
 * Resumes sending the requests an earlier run left stored.
 */
public final class RequestLoader {
    public final Context context;

    public RequestLoader(Context context) {
        this.context = context;
    }

    public void load() {
        Tracker tracker = Tracker.instance;
        // With no tracker instance there is no queue to post to, and an empty store gives the send
        // round nothing to do.
        if (tracker != null && new RequestStore(context).size() > 0) {
            tracker.requestQueue.thread.getHandler().post(tracker.requestQueue.sendTask);
        }
    }
}
