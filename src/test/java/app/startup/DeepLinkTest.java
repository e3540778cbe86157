package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import app.activity.bridge.DeepLinkChannelCoroutine;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.NumberPuzzleApplication;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.receiver.ReferrerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** The install referrer broadcast, Facebook's deferred app link and the install channel. */
@RunWith(GameTestRunner.class)
public class DeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences misc = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

    /** The Play Store's referrer broadcast reaches the manifest's receiver, which reads it without error. */
    @Test
    public void referrerBroadcastReachesReceiver() {
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dgoogle%26utm_medium%3Dcpc");
        assertTrue(shadowOf(app).getReceiversForIntent(broadcast).get(0) instanceof ReferrerReceiver);
        app.sendBroadcast(broadcast);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }

    /** A deferred link of the app's scheme marks the channel fb and keeps its task list key; another scheme changes nothing. */
    @Test
    public void deferredAppLinkSetsChannelAndKey() {
        DeepLinkHandler handler = new DeepLinkHandler((NumberPuzzleApplication) app);
        handler.onDeferredAppLinkDataFetched(link("https://example.com/open?key=other"));
        assertEquals("", misc.getString("pref_install_channel", ""));
        handler.onDeferredAppLinkDataFetched(link("NumberPuzzleApp://open?key=spring"));
        assertEquals("fb", misc.getString("pref_install_channel", ""));
        assertEquals("spring", misc.getString("fb_list_key", ""));
    }

    /**
     * From the launcher, the start fetches the install's deferred link and the SDK hands the answer (none: no
     * Facebook server here) to the game's handler; every SDK task ends, and no thread waits on the
     * advertising-id service.
     */
    @Test
    public void startHandsTheDeferredLinkFetchToTheHandler() throws Exception {
        ExecutorService sdkThreads = Executors.newCachedThreadPool();
        List<Object[]> calls = new ArrayList<>();
        FacebookSdk.setExecutor(task -> {
            for (Field field : task.getClass().getDeclaredFields()) {
                if (field.getType() == AppLinkData.CompletionHandler.class) {
                    // The fetch's task: the SDK's call of its handler is recorded, with the data handed.
                    AppLinkData.CompletionHandler handler = ReflectionHelpers.getField(task, field.getName());
                    ReflectionHelpers.setField(task, field.getName(), (AppLinkData.CompletionHandler) data -> {
                        calls.add(new Object[] {handler, data});
                        handler.onDeferredAppLinkDataFetched(data);
                    });
                }
            }
            sdkThreads.execute(task);
        });
        try {
            Screen.launch();
        } finally {
            FacebookSdk.setExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        sdkThreads.shutdown();
        assertTrue(sdkThreads.awaitTermination(20, TimeUnit.SECONDS));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0)[0] instanceof DeepLinkHandler);
        assertNull(calls.get(0)[1]);
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            assertFalse(Arrays.toString(stack).contains("AttributionIdentifiers"));
        }
    }

    private AppLinkData link(String uri) {
        Activity opened = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).get();
        return AppLinkData.createFromActivity(opened);
    }

    /** An attributed channel replaces organic and keeps its task list key; a later organic or second channel keeps the first. */
    @Test
    public void installChannelIsKeptByItsRule() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        List<String> results = new ArrayList<>();
        run(splash, "organic", null, results);
        run(splash, "tik_tok_ads", "summer", results);
        run(splash, "organic", null, results);
        run(splash, "snap", null, results);
        assertEquals("tik_tok_ads", misc.getString("pref_install_channel", ""));
        assertEquals("summer", misc.getString("prefDefaultTaskListKey", ""));
        assertEquals(List.of("organic", "tik_tok_ads"), results);
    }

    private static void run(SplashActivity splash, String channel, String key, List<String> results) {
        new DeepLinkChannelCoroutine(splash, channel, "ddl", (c, extra) -> {
            results.add(c);
            return Unit.INSTANCE;
        }, "", key).run();
    }
}
