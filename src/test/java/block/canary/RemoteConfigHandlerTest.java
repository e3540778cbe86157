package block.canary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.push.PuzzleUtil;
import app.support.RemoteConfigManager;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.service.LocalPushJobService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import m7.LooperMonitor;
import m7.LooperPrinters;

/** Jobs 4 and 7: remote config's defaults and forced values as their callers read them, and the fetch's completion handler (block canary, retention A/B log). */
@RunWith(GameTestRunner.class)
public class RemoteConfigHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopCanary() {
        BlockCanaryHelper.BlockCanaryControl.INSTANCE.stop();
    }

    /** A value forced on the developer screen wins over the default: local push off for all users schedules a plain day ahead. */
    @Test
    public void forcedValueFeedsLocalPushSchedule() {
        RemoteConfigManager config = RemoteConfigManager.getInstance(app);
        assertTrue(config.isLocalPushForAllUsers());
        PuzzleUtil.saveString(app, "prefFirebaseForceValue_local_push_all_user", "off");
        assertFalse(config.isLocalPushForAllUsers());
        LocalPushJobService.LocalPushScheduler.scheduleNextPush(app);
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(86_400_000L, job.getMinLatencyMillis());
    }

    /** The program's fetch completes (a server with no values of its own): after a relaunch it starts the canary by its config, a config without entries for this device stops it, and the retention group is kept. */
    @Test
    public void fetchHandlerStartsAndStopsBlockCanary() {
        PuzzleUtil.saveBoolean(app, "prefShowCompleteInLibraryDoAbTest", true);
        force("{\"timeout\":3000,\"interval\":200,\"configs\":[{\"devices\":[\"all\"],\"sample\":100}]}");
        RemoteConfigManager config = relaunch();
        assertTrue(config.getLastFetchTime() > 0);
        TextView received = Robolectric.buildActivity(FirebaseVerificationActivity.class).setup().get().findViewById(R.id.tv_received_value);
        assertEquals("true", received.getText().toString());
        assertTrue(LooperMonitor.get().getMonitorStarted());
        assertSame(LooperPrinters.getPrinter(), ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
        assertEquals(3000L, BlockCanaryHelper.INSTANCE.getTimeoutMillis());
        SharedPreferences misc = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        assertEquals("on", misc.getString("prefShowCompleteInLibrarySubjectType", null));
        assertTrue(misc.getLong("prefShowCompleteInLibraryRetentionTestLastTrackTime", 0) > 0);

        force("{\"devices\":[\"other\"],\"configs\":[{\"devices\":[\"other-device\"]}]}");
        relaunch();
        assertTrue("an entry for another device changes nothing", LooperMonitor.get().getMonitorStarted());

        force("{\"timeout\":3000}");
        relaunch();
        assertFalse(LooperMonitor.get().getMonitorStarted());
        assertNull(ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
    }

    /** A new start of the program: a new config manager, whose fetch completes on the main looper. */
    private RemoteConfigManager relaunch() {
        ReflectionHelpers.setStaticField(RemoteConfigManager.class, "instance", null);
        RemoteConfigManager config = RemoteConfigManager.getInstance(app);
        ShadowLooper.idleMainLooper();
        return config;
    }

    private void force(String blockCanaryConfig) {
        PuzzleUtil.saveString(app, "prefFirebaseForceValue_block_canary_config", blockCanaryConfig);
    }
}
