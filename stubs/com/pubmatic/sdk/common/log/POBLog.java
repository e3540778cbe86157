// Stand-in for PubMatic OpenWrap's logger (com.pubmatic.sdk.common.log.POBLog); the OpenWrap SDK
// is not served. It writes to the Android log, formatting the message with its arguments.
package com.pubmatic.sdk.common.log;

import android.util.Log;

public final class POBLog {
    private POBLog() {
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void warn(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
