package tracking;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;

/**
 * The measurement session of a rich-media ad; the measurement partner is not part of this build, so
 * its events are logged.
 */
public final class MraidSession {
    public enum AdEvent { IMPRESSION }

    public void signalAdEvent(@NonNull AdEvent event) {
        POBLog.debug("MraidSession", "Ad event %s", event);
    }
}
