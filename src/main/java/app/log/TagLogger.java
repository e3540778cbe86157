package app.log;

import android.os.Build;
import android.util.Log;

/**
 * logging helper
 */
public final class TagLogger {

    /**
     * The message is formatted only when debug logging is enabled for the tag.
     */
    public static void logDebug(String tag, String format, Object argument) {
        String formattedTag = buildTag(tag);

        if (Log.isLoggable(formattedTag, Log.DEBUG)) {
            Log.d(formattedTag, String.format(format, argument));
        }
    }

    public static void logError(String tag, String message, Exception throwable) {
        String formattedTag = buildTag(tag);

        if (Log.isLoggable(formattedTag, Log.ERROR)) {
            Log.e(formattedTag, message, throwable);
        }
    }

    /**
     * Tags are cut to 23 characters if the build version is below 'O'.
     *
     * @param baseTag tag
     * @return valid tag for Logcat
     */
    public static String buildTag(String baseTag) {
        // Below Android O, Log.isLoggable throws for tags over 23 characters. The 9-character
        // prefix leaves 14 for the base tag, so "NetworkClientHelper" becomes
        // "TRuntime.NetworkClientH".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String validTag = "TRuntime." + baseTag;
            if (validTag.length() > 23) {
                return validTag.substring(0, 23);
            }
            return validTag;
        }

        return "TRuntime." + baseTag;
    }
}
