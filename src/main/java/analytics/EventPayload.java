/*
 * Builds the upload for one analytics event: a Payload typed "EVENT", posted to "/event", carrying
 * the long passed to the constructor. createResponseHandler supplies a validator that reads the
 * HTTP status and JSON body to decide whether the upload counts as done. RawEvent is the plain
 * record of an event (name, optional extra text, creation time) before it is queued.
 */
package analytics;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.ApiRequest.ResponseValidator;

public final class EventPayload extends Payload {
    public static final int defaultValue;

    public static final class EventHeader extends BaseHeader {
        public static final int defaultValue = 0;
    }

    public final class EventResponseHandler implements ResponseValidator {
        @Override
        public final boolean validate(Tracker tracker, int i, String str) {
            // HTTP 413 (payload too large) is reported as handled without reading the body.
            if (i == 413) {
                return true;
            }
            if (i != 200) {
                return false;
            }
            try {
                // A 200 succeeds only if the body parses as JSON and its "status" equals "ok" in
                // any letter case; a missing status becomes "" and fails.
                if (!new JSONObject(str).optString("status", "").equalsIgnoreCase("ok")) {
                    return false;
                }
                return true;
            } catch (JSONException unused) {
                int i2 = EventPayload.defaultValue;
                return false;
            }
        }
    }

    static {
        defaultValue = 0;
        String simpleName = EventPayload.class.getSimpleName();
        new Logger(simpleName);
    }

    public EventPayload(long j) {
        super("EVENT", j);
    }

    @Override
    public final ResponseValidator createResponseHandler() {
        return new EventResponseHandler();
    }

    public final String getPath() {
        return "/event";
    }

    public static final class RawEvent {
        public final String extra;
        public final String name;
        public final long timestamp;

        public RawEvent(String str, String str2) {
            // Removes the two-character text backslash-n, not real newline characters, so "a\nb"
            // typed literally becomes "ab".
            this.name = str.replace("\\n", "");
            // Null or empty extra is stored as null, which toString prints as 'null'.
            this.extra = !Utils.isEmpty(str2) ? str2.replace("\\n", "") : null;
            // The time is taken when the event is built, not when it is sent.
            this.timestamp = System.currentTimeMillis();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("RawEvent{");
            sb.append("name='");
            sb.append(this.name).append('\'').append(", extra='");
            sb.append(this.extra).append('\'').append(", timestamp=");
            sb.append(this.timestamp);
            sb.append('}');
            return sb.toString();
        }
    }
}
