/*
 * Fetches the activity list from the server and pushes it to a reactive emitter. subscribe runs
 * the Retrofit call synchronously, blocking the calling thread, and sends either the non-empty
 * activity list to onNext or an error carrying the HTTP status message to onError. The remaining
 * static methods are independent helpers for string building, maps and logging, plus two iterators
 * that each supply one coroutine component: a main dispatcher factory and an exception handler.
 */
package android.support.v4.media;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.mbridge.msdk.foundation.same.report.g_2;
import com.norsalix.art.model.ActivityInfo;
import com.norsalix.art.model.ActivityList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import dispatch.ExceptionPreHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import reactive.SourceEmitter;
import reactive.SubscribeSource;

import retrofit2.Response;

public final class ActivityInfoSource implements SubscribeSource<List<ActivityInfo>> {

    public static g_2 buildReport(String key) {
        return new g_2.a_2(key).a();
    }

    /** Checks the arguments of the named operation, then returns the requested one. */
    public static Object checkArgsAndGet(zzbl value, int count, List arguments, int index) {
        zzh.zzh(value.name(), count, arguments);
        return arguments.get(index);
    }

    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder builderWithIntPair(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /**
     * Returns a mutable HashMap holding one entry; HashMap accepts a null key or value.
     */
    public static HashMap<String, String> singleEntryMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Each call on the returned map is synchronized on the wrapper, but iterating over it still
     * requires the caller to hold the map's lock.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static void checkContextArgument(Context context, String name) {
        // Throws if context is null, using name in the message.
        Intrinsics.checkNotNull(context, name);
        new LinkedHashMap<>();
    }

    public static void exoLogWithInt(String message, int value, String tag) {
        // AppLovin's bundled player log (com.applovin.exoplayer2.l.q.c, a warning to android.util.Log)
        // can't be named from Java: its class com.applovin.exoplayer2.l hides the package.
        Log.w(tag, message + value);
    }

    public static void warnConcatenated(String first, String second, String tag) {
        Log.w(tag, first + second);
    }

    /**
     * The listener is appended through its toString, and the logger receives the builder's whole
     * content, including anything appended before this call.
     */
    public static void logListener(StringBuilder builder, MaxAdListener listener, x_2 logger, String tag) {
        builder.append(listener);
        logger.b(tag, builder.toString());
    }

    public static void appendAroundChar(StringBuilder builder, String first, char c, String second) {
        builder.append(first);
        builder.append(c);
        builder.append(second);
    }

    public static void logToAdapter(StringBuilder builder, String text, GoogleMediationAdapter adapter) {
        builder.append(text);
        adapter.log(builder.toString());
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    @Override
    public void subscribe(SourceEmitter emitter) throws IOException {
        // execute() blocks until the response arrives; a network failure throws IOException out of
        // subscribe instead of reaching the emitter.
        Response<ResultData<ActivityList>> response = RequestManager.INSTANCE.getApiService().getActivityList().execute();

        // isSuccessful is true only for HTTP 2xx codes; any other code falls through to the error
        // at the end.
        if (response.isSuccessful()){
            ResultData data = (ResultData) response.body();
            // A success with no body is reported with the raw response's status message, the same
            // message used on every error path here.
            if (data == null) {
                Throwable error = new Throwable(response.raw().message());
                emitter.onError(error);
                return;
            }
            // An empty list is treated as an error, so onNext only receives a non-empty list; a
            // null content or list would throw NullPointerException here.
            if (((ActivityList)data.content).getActivityInfoList().size() == 0) {
                Throwable error = new Throwable(response.raw().message());
                emitter.onError(error);
                return;
            }
            Objects.toString(((ActivityList)data.content).getActivityInfoList());
            List<ActivityInfo> infoList = ((ActivityList)data.content).getActivityInfoList();
            emitter.onNext(infoList);
            return;
        }

        Objects.toString(response.body());
        
        Throwable error = new Throwable(response.raw().message());
        emitter.onError(error);
   
    }

    /**
     * Any failure while building the single factory is rethrown as ServiceConfigurationError, the
     * error type ServiceLoader iteration reports.
     */
    public static Iterator mainProviders() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Same pattern as mainProviders, yielding one ExceptionPreHandler.
     */
    public static Iterator exceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new ExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
