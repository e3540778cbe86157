/*
 * Gathers unrelated static helpers used across the app: coroutine utilities for cancellation,
 * delays and uncaught exceptions; HTTP method and ASCII checks; parsing of bounded numeric system
 * properties; and naming rules that turn classes and fields into upper-case, underscore-separated
 * table and column names. None of the static methods reads or writes a field, so they can be
 * called in any order. The same class also acts as a Gson object constructor, a Firebase component
 * factory and a bundle listener, and each of those entries delegates to a library or to the
 * analytics reporter.
 */
package app.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ads.loader.BundleListener;
import ads.revenue.AnalyticsReporter;

import app.activity.bridge.RewardMode;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.events.Subscriber;
import com.google.gson.internal.ObjectConstructor;
import com.norsalix.art.activity.Merchandise;

import kotlin.Unit;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import app.util.DebugState;


import java.lang.reflect.Field;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.runtime.AppContextHolder;

import storage.annotations.Column;
import storage.annotations.Entity2;



public class AppHelpers implements ObjectConstructor, ComponentFactory, BundleListener {

    public static AppHelpers instance;
    /**
     * Created when the class loads and holding no state, so one object can be passed wherever one
     * of the three implemented interfaces is expected.
     */
    public static final AppHelpers INSTANCE = new AppHelpers();

    /**
     * Turns each byte into exactly two lower-case hex digits. For example, {10, -1} gives "0aff",
     * and an empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder buff = new StringBuilder();
        for (byte b : bytes) {
            int val = b;
            // Without the mask, a negative byte such as -1 would stay -1 and print as "-1".
            // Masking makes it 255, which prints as "ff".
            val = val & 0xff;  // remove higher bits, sign
            if (val < 16) buff.append('0'); // leading 0
            buff.append(Integer.toString(val, 16));
        }
        return buff.toString();
    }

    /**
     * Cancels the job of the given context with the given cause, if the context has a job.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * @param condition The condition to check
     * @throws IllegalArgumentException if [condition] is false
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Suspends for at least the given time; returns at once when the time is not positive.
     *
     * @param timeMillis time in milliseconds to delay
     */
    public static final Object delay(long timeMillis, Continuation continuation) {
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl suspended = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Making the continuation cancellable lets cancelling the surrounding job end the wait
        // early.
        suspended.initCancellability();
        // Long.MAX_VALUE is treated as forever: nothing is scheduled, so the coroutine stays
        // suspended until its job is cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            // The context's interceptor serves as the timer when it implements Delay; otherwise
            // the shared default delay is used.
            CoroutineContext.Element element = suspended.getContext().get(ContinuationInterceptor.Key);
            Delay scheduler = element instanceof Delay ? (Delay) element : null;
            if (scheduler == null) {
                scheduler = DefaultExecutorKt.getDefaultDelay();
            }
            scheduler.scheduleResumeAfterDelay(timeMillis, suspended);
        }
        // While still waiting, getResult returns the suspension marker, which is passed back so
        // the caller suspends; any other outcome is reported as Unit.
        Object result = suspended.getResult();
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Throws the job's cancellation exception when the context has a job that is no longer active.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        CancellationException cancellationException;
        // A context with no job never throws here.
        if (job != null && !job.isActive()) {
            cancellationException = job.getCancellationException();
            throw cancellationException;
        }
    }

    /**
     * Maps a product SKU to its Merchandise: the coin packs, ad removal and beginner pack listed
     * below give a ONE_SHOT reward. A null or unlisted SKU returns null, so callers must check the
     * result.
     */
    public static Merchandise getMerchandise(String sku) {
        Merchandise merchandise = null;
        if (sku != null) {
            switch(sku) {
                case "":
                    merchandise = new Merchandise(0, RewardMode.GRANT_ALL);
                    break;
                case "1500_coins":
                case "250_coins":
                case "4.99_remove_ads":
                case "5000_coins":
                case "10000_coins":
                case "500_coins":
                case "beginner_pack":
                    merchandise = new Merchandise(0, RewardMode.ONE_SHOT);
                    break;
            }
        }
        return merchandise;
    }

    /**
     * Passes an uncaught coroutine exception to the context's exception handler, if there is one,
     * and otherwise to the default handling. An exception thrown by the handler is handled by
     * default handling together with the original one.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable th) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, th);
                return;
            }
        } catch (Throwable th2) {
            // When the handler rethrows the very exception it was given, that exception is passed
            // on unwrapped. Only a different failure is wrapped, with the original added as
            // suppressed so that neither is lost.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                DebugState.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, th);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, th);
    }

    /**
     * Exact, case-sensitive match, so "post" or "Post" returns false.
     */
    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT");
    }

    /**
     * Returns whether the HTTP method may carry a request body.
     */
    public static boolean permitsRequestBody(String method) {
        // Also case-sensitive, so "get" returns true.
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    /**
     * Accepts only characters 32 to 126, so tabs, newlines, DEL and any non-ASCII character fail.
     * An empty string passes.
     */
    public static boolean isPrintableAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            if (charAt <= 31 || charAt >= 127) {
                return false;
            }
        }
        return true;
    }

    public static void runOnMainThread(Runnable runnable) {
        // A new Handler is made on every call. The runnable is always queued, even when the caller
        // is already on the main thread, so it runs after the current message and never inline.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 0);
    }

    /**
     * Returns defaultValue when the property is absent or a SecurityException blocks reading it. A
     * present value that is not a base-10 long, or that lies outside the inclusive range
     * [minValue, maxValue], throws IllegalStateException instead of falling back. The default
     * itself is never range-checked.
     */
    public static final long getSystemLongProperty(long defaultValue, long minValue, long maxValue, String name) {
        String property = null;
        try {
            property = System.getProperty(name);
        } catch (SecurityException unused) {
        }
        if (property != null) {
            AppContextHolder.checkRadixIsValid(10);
            int length = property.length();
            Long parsed;
            // Parses the property as a base-10 long; null when it is not one.
            parsing: {
                invalid: {
                    // An empty value skips the loop, giving null and therefore the exception.
                    if (length != 0) {
                        char first = property.charAt(0);
                        long limit = -Long.MAX_VALUE;
                        int i;
                        boolean negative;
                        // A first character below '0' must be a sign. A lone "+" or "-", or any
                        // other symbol, is invalid.
                        if (first < '0') {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first != '-') {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = false;
                                i = 1;
                            } else {
                                // Negative numbers may reach Long.MIN_VALUE, one beyond the
                                // largest positive value, so the lower bound widens here.
                                limit = Long.MIN_VALUE;
                                i = 1;
                                negative = true;
                            }
                        } else {
                            i = 0;
                            negative = false;
                        }
                        // Digits are accumulated negatively as value*10 - digit, because the
                        // negative range holds one more value. For "123", value goes 0, -1, -12,
                        // -123 and is negated at the end to 123.
                        long value = 0L;
                        // This is an initial threshold. The first time value falls below it, it is
                        // replaced once by limit / 10, the bound beyond which multiplying by 10
                        // would overflow. If value falls below that replaced bound, parsing stops.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (i >= length) {
                                if (negative) {
                                    parsed = value;
                                    break parsing;
                                }
                                parsed = -value;
                                break parsing;
                            }
                            int digit = Character.digit((int) property.charAt(i), 10);
                            // Any non-digit after the optional sign, as in "12a" or "1.5", ends
                            // parsing with a null result.
                            if (digit < 0) {
                                break;
                            }
                            if (value < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (value < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = value * 10;
                            long digitValue = digit;
                            // Rejects the last digit when subtracting it would pass the limit. For
                            // example, "9223372036854775808" fails, while "-9223372036854775808"
                            // parses.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            value = multiplied - digitValue;
                            i++;
                        }
                    }
                }
                // Every invalid input reaches this line, either through break invalid or through
                // one of the loop's breaks.
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + '\'').toString());
            }
            defaultValue = parsed.longValue();
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    // With 4 set in mask the minimum is 1, with 8 set the maximum is Integer.MAX_VALUE.
    public static int getSystemIntProperty(String name, int defaultValue, int minValue, int maxValue, int mask) {
        // Parses and range-checks as a long, then narrows. Both bounds are ints, so a value that
        // passes the check fits in an int. Example: with mask 12, a property value of "0" throws,
        // because the minimum becomes 1.
        return (int) getSystemLongProperty((long) defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue, name);
    }

    /**
     * Uses the Entity2 name when one is given and non-empty. Otherwise the simple class name is
     * passed through toSnakeCase, so UserProfile becomes USER_PROFILE.
     */
    public static String tableNameFor(Class klass) {
        String name;
        if (klass.isAnnotationPresent(Entity2.class)) {
            Entity2 entity = (Entity2) klass.getAnnotation(Entity2.class);

            if ("".equals(entity.name()))
                name = toSnakeCase(klass.getSimpleName());
            else
                name = entity.name();
        } else {
            name = toSnakeCase(klass.getSimpleName());
        }
        return name;
    }

    public static String columnNameFor(Field field) {
        String name;

        // Unlike tableNameFor, an empty Column name is returned as is, with no fallback to the
        // field name.
        if (field.isAnnotationPresent(Column.class)) {
            Column column = field.getAnnotation(Column.class);

            name = column.name();
        } else {
            name = toSnakeCase(field.getName());
        }
        return name;
    }

    /**
     * Produces upper-case words joined by underscores: "userName" gives "USER_NAME" and
     * "HTTPServer" gives "HTTP_SERVER". After the first position, characters that are neither
     * letters nor digits are dropped, so "user_id" gives "USERID".
     */
    public static String toSnakeCase(String text) {
        // "_id" in any letter case is returned literally in lower case, skipping the conversion.
        if (text.equalsIgnoreCase("_id")) {
            return "_id";
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The value 0 marks a missing neighbour at either end of the string.
            char prevChar = i > 0 ? chars[i - 1] : 0;
            char character = chars[i];
            char nextChar = i < chars.length - 1 ? chars[i + 1] : 0;

            if (i == 0 || Character.isLowerCase(character) || Character.isDigit(character)) {
                // First character, digit or lower-case
                builder.append(Character.toUpperCase(character));
            } else if (Character.isUpperCase(character)) {
                // Current is upper-case
                if (Character.isLetterOrDigit(prevChar)) {
                    // An underscore is inserted before an upper-case letter that starts a new
                    // word. That is either after a lower-case letter or at the end of an acronym
                    // that is followed by lower case, where "PSe" splits before S.
                    if (Character.isLowerCase(prevChar)) {
                        // Previous is lower-case
                        builder.append('_');
                        builder.append(character);
                    } else if (nextChar > 0 && Character.isLowerCase(nextChar)) {
                        // Next is lower-case
                        builder.append('_');
                        builder.append(character);
                    } else {
                        // Neither previous nor next is lower-case
                        builder.append(character);
                    }
                } else {
                    // An upper-case letter after a dropped symbol gets no underscore, so "a_B"
                    // gives "AB".
                    builder.append(character);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onResult(Bundle bundle, String name) {
        Context context = AnalyticsReporter.context;
        // Forwards the bundle and event name unchanged to the reporter's event tracker.
        AnalyticsReporter.EventTracker.logEvent(bundle, name);
    }

    @Override
    public Object construct() {
        // As a Gson object constructor, supplies a new ConcurrentHashMap for each map being
        // deserialized.
        return new ConcurrentHashMap<>();
    }

    @Override
    public Object create(ComponentContainer container) {
        // As a Firebase component factory, takes FirebaseApp, Context and Subscriber from the
        // container and returns the analytics connector that getInstance provides.
        return AnalyticsConnectorImpl.getInstance(container.get(FirebaseApp.class), container.get(Context.class), container.get(Subscriber.class));
    }

    public String getLabel() {
        throw null;
    }
}
