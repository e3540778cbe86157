/*
 * Static helpers that build small values and pass messages on: a linear rescaling of a float, a
 * configured ValueAnimator, joined strings and builders, and several one-line hand-offs of a
 * message to a logger, a list of parse errors or a listener. The helpers share no state, and each
 * takes everything it needs as arguments. The single instance method returns the scheduled
 * executor supplied by ExecutorsRegistrar.a.
 */
package android.support.v4.media;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.measurement.internal.zzge;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.inmobi.media.go;
import com.inmobi.media.hp;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

import s4.w_2;

public final class MediaHelpers implements s4.e_2 {
    @Override
    public final Object c(w_2 container) {
        // Returns whatever ExecutorsRegistrar.a currently supplies, cast to
        // ScheduledExecutorService; the container argument is not read.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    public static float interpolate(float value, float offset, float scale, float base) {
        // Shifts value by offset, multiplies by scale, then adds base; for example value 5, offset
        // 1, scale 2 and base 10 give (5 - 1) * 2 + 10 = 18.
        return ((value - offset) * scale) + base;
    }

    public static ValueAnimator createFloatAnimator(float[] values, long duration, int repeatCount) {
        // The animator steps through values in array order, and repeatCount goes to setRepeatCount
        // unchanged, so ValueAnimator.INFINITE (-1) repeats without end.
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    public static RemoteException createRemoteException(String message, Throwable cause) {
        // The message and cause go only to zzbzo.zzh; the returned RemoteException is built with
        // its no-argument constructor.
        zzbzo.zzh(message, cause);
        return new RemoteException();
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        // Java string concatenation writes the long in decimal between the two strings, so "id=",
        // 42 and ";" give "id=42;".
        return prefix + value + suffix;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder appendToBuilders(StringBuilder builder, String first, String second, StringBuffer buffer, String next) {
        // Appends first and then second to builder, copies all of builder's text into buffer, and
        // returns a new builder that starts with next; builder keeps the text it was given.
        builder.append(first);
        builder.append(second);
        buffer.append(builder.toString());
        return new StringBuilder().append(next);
    }

    public static void logBundleMessage(g_2 wrapper, StringBuilder builder, String separator, Bundle bundle, x_2 logger, String tag) {
        // The line is assembled as the text from g_2.b(wrapper), then separator, then the bundle's
        // string form, and only then passed to logger.c under tag.
        builder.append(g_2.b(wrapper));
        builder.append(separator);
        builder.append(bundle);
        logger.c(tag, builder.toString());
    }

    public static void logToGmsLogger(zzge measurementService, String message) {
        measurementService.zzaA().zzj().zza(message);
    }

    public static void logWarning(String message, int value, String tag) {
        // value is written in decimal straight after message with no separator, so "retries: " and
        // 3 log "retries: 3".
        Log.w(tag, message + value);
    }

    public static void addParseError(String message, Exception cause, String name, List list) {
        // message and cause are wrapped together in a new Exception so that ParseError.buildFrom
        // receives them with name; the built error is then added to list.
        list.add(ParseError.buildFrom(name, new Exception(message, cause)));
    }

    public static void logMessage(String prefix, String suffix, String tag) {
        com.mbridge.msdk.foundation.tools.x_2.a(tag, prefix + suffix);
    }

    public static void logToAdapter(StringBuilder builder, String message, GoogleAdManagerMediationAdapter adapter) {
        builder.append(message);
        adapter.log(builder.toString());
    }

    public static void logThrowable(Throwable throwable, StringBuilder builder, String tag) {
        // getMessage() can return null, and StringBuilder then appends the four characters "null".
        builder.append(throwable.getMessage());
        com.mbridge.msdk.foundation.tools.x_2.a(tag, builder.toString());
    }

    public static void reportJsonError(JSONException exception, go listener) {
        // The JSONException is wrapped in an hp before it reaches the listener's a method.
        listener.a(new hp(exception));
    }
}
