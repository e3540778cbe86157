/*
 * Stateless helpers for building report and log strings, bundles and timestamps, and for
 * forwarding messages to analytics and ad SDK loggers. Each method works only on its arguments;
 * the ones taking a StringBuilder or StringBuffer mutate it in place.
 */
package android.support.v4.media;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.measurement.internal.zzge;
import com.inmobi.media.go;
import com.inmobi.media.hp;
import com.mbridge.msdk.foundation.tools.x_2;

import java.util.Date;

public final class ReportUtils {
    /** Returns {@code (text.hashCode() + offset) * factor}. */
    public static int hashWithOffset(String text, int offset, int factor) {
        // Arithmetic wraps on int overflow; for "a", whose hashCode is 97, with offset 3 and
        // factor 31 the result is (97 + 3) * 31 = 3100.
        return (text.hashCode() + offset) * factor;
    }

    public static long nowMillis() {
        // Milliseconds since the Unix epoch, the same clock as System.currentTimeMillis.
        return new Date().getTime();
    }

    /**
     * A new Bundle holding a single string entry under key.
     */
    public static Bundle singleStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * For "size=", 2, "x", 3 the result is "size=2x3".
     */
    public static String joinInts(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    public static String concatWithBuilder(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Returns the builder's full content after the append, so earlier text is included.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder builderOfFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Finishes {@code builder}, appends it to {@code buffer} and starts a new builder with {@code start}. */
    public static StringBuilder flushToBufferAndStart(StringBuilder builder, int value, String text, StringBuffer buffer, String start) {
        // The int and text are appended before the copy so they reach the buffer;
        // StringBuffer.append is synchronized, unlike the builders around it.
        builder.append(value);
        builder.append(text);
        buffer.append(builder.toString());
        return new StringBuilder().append(start);
    }

    /** Finishes {@code builder}, appends it to {@code target} and starts a new builder with {@code start}. */
    public static StringBuilder flushAndStart(StringBuilder builder, String text, StringBuilder target, String start) {
        builder.append(text);
        target.append(builder.toString());
        return new StringBuilder().append(start);
    }

    public static void logAnalyticsInfo(zzge analytics, String message) {
        analytics.zzaA().zzk().zza(message);
    }

    public static void reportException(Exception e, go receiver) {
        receiver.a(new hp(e));
    }

    /**
     * message + value writes value in decimal, so "retry " and 2 give "retry 2".
     */
    public static void adsLogWithInt(String message, int value, String tag) {
        zzep.zze(tag, message + value);
    }

    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    public static void appendIntPair(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void mbridgeLogWithInt(String message, int value, String tag) {
        x_2.a(tag, message + value);
    }
}
