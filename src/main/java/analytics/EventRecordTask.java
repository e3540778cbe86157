/*
 * Turns one raw event into an event payload and queues it, reading the shared Tracker.instance,
 * whose session and deviceInfo must already exist; enqueueEvent posts it on the worker thread only
 * once that holds.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecordTask implements Runnable {
    public final EventPayload.RawEvent event;

    public EventRecordTask(EventPayload.RawEvent event) {
        this.event = event;
    }

    ///
    /// Builds an EventPayload from the RawEvent and enqueues it.
    ///
    @Override
    public void run() {
        EventPayload req = new EventPayload(event.timestamp);
        EventPayload.RawEvent ev = event;
        Tracker sng = Tracker.instance;

        int requestPriority = EventPayload.EventHeader.defaultValue;
        long sessionId = sng.session.id;
        EventPayload.EventHeader header = new EventPayload.EventHeader();

        header.put("n", ev.name);
        try {
            String extra = ev.extra;

            // Every sent extra carries is_revenue_event: an empty extra becomes an object with it
            // set to false, and a parsed one lacking a true value gets false written in.
            if (Utils.isEmpty(extra)) {
                extra = new JSONObject().put("is_revenue_event", false).toString();
            } else {
                JSONObject eventArgs = new JSONObject(extra);
                if (!eventArgs.optBoolean("is_revenue_event", false)) {
                    extra = eventArgs.put("is_revenue_event", false).toString();
                }
            }
            header.put("e", extra);
        } catch (JSONException e) {
            requestPriority = EventPayload.defaultValue;
        }
        // Offset of the event from the session id times 0.001, e.g. timestamp 1500 and session
        // 1000 give 0.5.
        header.put("t", String.valueOf((ev.timestamp - sessionId) * 0.001));
        header.put("s", String.valueOf(sessionId));
        header.put("seq", String.valueOf(++sng.session.sequence));
        header.put("a", sng.config.apiKey);
        header.putDeviceIds(sng.deviceInfo);
        header.put("av", sng.deviceInfo.appVersion);
        header.put("sdk", Tracker.instance.deviceInfo.sdkVersion);
        header.put("custom_user_id", sng.deviceInfo.customUserId);
        req.putAll(header);

        Tracker.instance.requestQueue.enqueue(req);
    }
}
