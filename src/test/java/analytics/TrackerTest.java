package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import revenue.RevenueReporter;
import sdk.Config;
import server.LicenceServer;
import server.LocalServer;
import server.TrackerServer;

/** The attribution tracker from the launch, with its server and the licence server standing in. */
@RunWith(GameTestRunner.class)
public class TrackerTest {
    private TrackerServer server;
    private LicenceServer licence;

    @Before
    public void startServers() throws Exception {
        server = new TrackerServer().startForApp();
        licence = new LicenceServer().startForApp();
        // The tracker is process-wide: this launch makes a new one, as a fresh install does.
        Tracker.instance = null;
    }

    @After
    public void stopServers() {
        server.stop();
        licence.stop();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private JSONObject request(String path, Predicate<JSONObject> which) throws Exception {
        await(path, () -> find(path, which) != null);
        return find(path, which);
    }

    private JSONObject find(String path, Predicate<JSONObject> which) {
        synchronized (server.received) {
            for (LocalServer.Request r : server.received) {
                try {
                    JSONObject params = new JSONObject(r.body);
                    if (r.path.equals(path) && which.test(params)) return params;
                } catch (Exception e) {
                    // not a request of the tracker
                }
            }
        }
        return null;
    }

    /** A launch from the game's link starts the session (its start request reports the install and the link) and the licence report sends the refusal. */
    @Test
    public void launchSendsSessionStartAndLicenceRefusal() throws Exception {
        Screen.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("NumberPuzzleApp://open?bonus=50")));
        JSONObject start = request("/api/start", p -> true);
        assertEquals("true", start.getString("is"));
        assertEquals("bonus=50", start.getString("extra"));
        assertTrue(start.has("install_ref_timeinterval"));

        // The refusal (NOT_LICENSED, 1) with the data the licence server signed for this app.
        JSONObject licensing = request("/api/event", p -> "__LicensingStatus".equals(p.optString("n"))
                && p.optString("e").contains("\"responseCode\":\"1\""));
        JSONObject status = new JSONObject(licensing.getString("e"));
        assertTrue(status.getString("signedData").startsWith("1|"));
        assertTrue(status.getString("signedData").contains("|com.board.free.number.match.puzzle.game|"));
        assertFalse(licence.received.isEmpty());
    }

    /** A global property of the config is stored when the tracker starts. */
    @Test
    public void configsGlobalPropertyIsStored() throws Exception {
        Config config = new Config();
        config.globalProperties.put("tier", new GlobalProperty("tier", "gold", false));
        new Tracker(RuntimeEnvironment.getApplication(), config);
        assertEquals("{\"tier\":\"gold\"}", RuntimeEnvironment.getApplication()
                .getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE).getString("global_properties", null));
    }

    /** Pausing and resuming the screen ends and resumes the session; a custom event and a custom-id request reach the server, and a request the server can't take stays stored until it can. */
    @Test
    public void sessionFollowsScreenAndRequestsWaitForServer() throws Exception {
        Screen screen = Screen.launch();
        Tracker tracker = Tracker.instance;
        await("initialized", () -> tracker.initialized);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen.activity));
        await("session paused", () -> !tracker.session.active);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen.activity));
        await("session resumed", () -> tracker.session.active);

        assertTrue(RevenueReporter.trackEvent("lxz0zs", new JSONObject().put("r", 4.99)));
        JSONObject event = request("/api/event", p -> "lxz0zs".equals(p.optString("n")));
        assertFalse(new JSONObject(event.getString("e")).getBoolean("is_revenue_event"));
        tracker.requestQueue.enqueue(new CustomUserIdRequest(System.currentTimeMillis()));
        request("/api/set_device_for_custom_id", p -> true);

        server.stop();
        tracker.addCustomEvent("offline", null);
        await("stored", () -> tracker.requestQueue.store.size() == 1);
        server = new TrackerServer().startForApp();
        tracker.config.serverUrl = server.apiUrl();
        tracker.addCustomEvent("online", null);
        request("/api/event", p -> "offline".equals(p.optString("n")));
        await("sent", () -> tracker.requestQueue.store.size() == 0);
    }
}
