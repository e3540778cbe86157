package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.board.free.number.match.puzzle.game.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.activity.SplashActivity;
import com.smartcross.app.model.PushMsgData;
import com.smartcross.app.pushmsg.PushMsgService;

import db.RecordStore;

import ads.revenue.AnalyticsReporter;
import app.messaging.PushEventHandler;
import app.prefs.PrefsCache;
import app.push.LaunchConfig;
import app.push.PuzzleUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.EventReportServer;
import server.PushServer;

/** Pushed messages and new push tokens as Firebase Messaging hands them over, and the bundled reminder on unlock, with the push server standing in. */
@RunWith(GameTestRunner.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private PushServer server;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().startForApp();
        // The push code keeps its preferences (through AppContext's first application), their cache,
        // its unlock receiver's flag and its message store in static fields, which outlive the test
        // host's per-test application: they start empty again, once the start's import of the
        // bundled messages has written its flag (from a background thread).
        await("imported", () -> PuzzleUtil.smartPrefs.getPrefs().getBoolean("pref_dpm_loaded", false));
        PuzzleUtil.smartPrefs.getPrefs().edit().clear().commit();
        PrefsCache.prefsCache.clear();
        NotifyHelper.receiverRegistered = false;
        for (PushMsgData saved : RecordStore.listAll(PushMsgData.class)) {
            saved.delete();
        }
        // The push events still go to the app's listener (PuzzleUtil), and are noted here.
        PushEventHandler.EventListener appListener = PushEventHandler.listener;
        PushEventHandler.listener = (event, extras) -> {
            events.add(event);
            appListener.onEvent(event, extras);
        };
    }

    @After
    public void tearDown() {
        LaunchConfig.instance = new LaunchConfig();
        server.stop();
    }

    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(what + " " + events, condition.getAsBoolean());
    }

    private Notification notification(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private String message(int pubId, int targetType) {
        return "{\"errorCode\":0,\"data\":{\"pubId\":" + pubId + ",\"msgType\":1,\"trigCondition\":101,"
                + "\"startTime\":\"" + time(-3_600_000) + "\",\"endTime\":\"" + time(86_400_000) + "\","
                + "\"content\":{\"notification\":{\"title\":\"Daily challenge\",\"subTitle\":\"A new board\",\"style\":2,"
                + "\"icon\":\"" + server.url() + "image.png\",\"targetInfo\":{\"targetType\":" + targetType + ",\"targetValue\":\"daily\"}}}}}";
    }

    /** The service Firebase hands tokens and messages to: the manifest's MESSAGING_EVENT service. */
    private FirebaseMessagingService messaging() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        return Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
    }

    private void push(String message) throws Exception {
        messaging().onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com").addData("msg", message).build());
    }

    /** A pushed message shows in its style with its image; its tap opens the app at the message's target; its events reach analytics (seen through the debug report). */
    @Test
    public void pushedMessageShowsAndTapOpensTarget() throws Exception {
        EventReportServer report = new EventReportServer();
        report.start();
        app.getSharedPreferences("misc_prefs", 0).edit().putString("prefEventReport", "http://127.0.0.1:8082/").commit();
        AnalyticsReporter.debugEnabled = true;
        try {
            pushAndTap(report);
        } finally {
            AnalyticsReporter.debugEnabled = false;
            report.stop();
        }
    }

    private void pushAndTap(EventReportServer report) throws Exception {
        push(message(501, 70));
        await("shown", () -> notification(20000) != null);
        Notification shown = notification(20000);
        assertEquals(R.layout.view_notification_type_go_button_style, shown.contentView.getLayoutId());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildService(PushMsgService.class, tap).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(70, opened.getIntExtra("targetType", -1));
        assertEquals("daily", opened.getStringExtra("targetValue"));
        for (String reported : new String[]{"Push_onCreate", "Push_show", "Push_onClick"}) {
            await(reported, () -> new ArrayList<>(report.received).stream().anyMatch(r -> r.body.contains("\"n\":\"" + reported + "\"")));
        }
    }

    /** A message whose target the app doesn't know is refused and not shown. */
    @Test
    public void unknownTargetIsRefused() throws Exception {
        push(message(502, 9));
        await("refused", () -> events.contains("reg_msg_fail"));
        assertNull(notification(20000));
    }

    /** The bundled reminder, saved by the start's import (run again here), shows when the device is next unlocked. */
    @Test
    public void bundledReminderShowsOnUnlock() throws Exception {
        DpmAssetLoader.sendAssetNotifications(app);
        await("saved", () -> !RecordStore.find(PushMsgData.class, "TRIG_CONDITION = ?", "7").isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        await("shown", () -> notification(20000) != null);
        assertEquals("Today's puzzle is ready", notification(20000).extras.getString(Notification.EXTRA_TITLE));
    }

    /** A new token reaches the push server and is kept, and is not sent again within three days; one the server refuses is not kept. */
    @Test
    public void newTokenReachesPushServer() throws Exception {
        // The push server refuses a registration that names no app key.
        LaunchConfig.instance.signatureHash = "";
        messaging().onNewToken("token-0");
        await("refused", () -> events.contains("push_reg_fcm_id_fail"));
        LaunchConfig.instance = new LaunchConfig();
        messaging().onNewToken("token-1");
        // The id is saved before its time, and the time is what keeps the next token from being sent.
        await("registered", () -> "token-1".equals(PuzzleUtil.smartPrefs.getPrefs().getString("gcmid", null))
                && PuzzleUtil.smartPrefs.getLong("time") > 0);
        String query = server.received.get(1).query;
        assertTrue(query, query.contains("gcmId=token-1") && query.contains("isUpdate=0") && query.contains("sign="));
        messaging().onNewToken("token-2");
        Thread.sleep(500);
        assertEquals(2, server.received.size());
        assertTrue(events.contains("push_reg_fcm_id_success"));
    }
}
