package kotlin.runtime;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.context.AppContext;

import com.norsalix.art.NumberPuzzleApplication;

import kotlin.internal.ProgressionUtilKt;

/**
 * Holds the application context (set by NumberPuzzleApplication), with two small numeric helpers
 * its Java callers use.
 */
public final class AppContextHolder {
    public static WeakReference<Context> contextRef;

    /**
     * The held application context, else the one AppContext finds; null when neither is known.
     */
    public static Context getContext() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context != null ? context : AppContext.getContext();
    }

    /**
     * The application context, for callers that run only once the application has started
     * (NumberPuzzleApplication sets it first thing).
     */
    public static Context context() {
        Context context = getContext();
        return context != null ? context : NumberPuzzleApplication.instance;
    }

    /**
     * The last value a progression from start toward end with the given non-zero step reaches,
     * e.g. (20, 0, -9) gives 2, so a loop from start down to it never passes end.
     */
    public static int clamp(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /**
     * Throws IllegalArgumentException unless radix is a radix Character.digit accepts (2..36).
     */
    public static int checkRadixIsValid(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    private AppContextHolder() {
    }
}
