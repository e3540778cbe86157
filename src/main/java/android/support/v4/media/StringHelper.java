/*
 * Stateless helpers that join strings, copy or fill maps, add a layout rule and forward messages
 * to loggers, plus one that reads a binder wrapper out of a Parcel. The StringBuilder variants
 * mutate the caller's builder; none keep state between calls.
 */
package android.support.v4.media;

import android.net.Uri;
import android.os.Parcel;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.x_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.measurement.internal.zzge;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringHelper {
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // Stub.asInterface returns null when the binder read from the parcel is null.
        IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled straight after the read, so the caller must neither use it
        // afterwards nor recycle it again.
        parcel.recycle();
        return objectWrapper;
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String wrapInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String appendLongAndBuild(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoChars(StringBuilder builder, String text, char first, char second) {
        builder.append(text);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendFourAndBuild(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static Map immutableCopy(HashMap map) {
        // Copying first means later changes to map do not show through; the copy is shallow, so
        // mutable values stay shared, and writes to the result throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void putFour(int firstValue, HashMap<String, Integer> map, String firstKey, int secondValue, String secondKey,
                               int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // Puts run in order, so a repeated key keeps the last value: if firstKey equals thirdKey,
        // thirdValue wins. The ints are boxed to Integer.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public static void logAnalyticsDetail(zzge analytics, String message) {
        analytics.zzaA().zzd().zza(message);
    }

    /** Adds a layout rule whose anchor id is the hash of the text from {@code start} on. */
    public static void addRuleForSuffix(String text, int start, RelativeLayout.LayoutParams params, int verb) {
        // substring throws StringIndexOutOfBoundsException when start exceeds the length; for
        // "@+id/title" and start 5 the anchor id is "title".hashCode().
        params.addRule(verb, text.substring(start).hashCode());
    }

    public static void logThreeParts(String first, String second, String third, x_2 logger, String tag) {
        logger.b(tag, first + second + third);
    }

    /**
     * Both strings are appended before logging, so the verbose message also carries whatever
     * builder already held.
     */
    public static void verboseLog(StringBuilder builder, String first, String second, IronLog log) {
        builder.append(first);
        builder.append(second);
        log.verbose(builder.toString());
    }
}
