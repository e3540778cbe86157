package app.notify;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Push message times come as "yyyy-MM-dd HH:mm:ss" from the server and as "MM/dd/yyyy HH:mm:ss"
 * from the bundled notifications, both in local time.
 */
public final class TimeUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss"};

    private TimeUtils() {
    }

    /**
     * Epoch milliseconds of the time, or 0 when it is empty or in neither form.
     */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) return 0L;
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0L;
    }
}
