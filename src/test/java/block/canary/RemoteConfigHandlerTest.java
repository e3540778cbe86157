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

import androidx.core.view.inputmethod.a_2;

import app.push.PuzzleUtil;
import app.support.RemoteConfigManager;

import com.google.android.gms.tasks.Tasks;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.service.LocalPushJobService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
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

    /** The program's own fetch fails (no server): nothing is applied. A fetch that succeeds starts the canary by its config, a config without entries stops it, and the retention group is kept. */
    @Test
    public void fetchHandlerStartsAndStopsBlockCanary() {
        RemoteConfigManager config = RemoteConfigManager.getInstance(app);
        assertEquals(0L, config.getLastFetchTime());
        assertFalse(LooperMonitor.get().getMonitorStarted());

        PuzzleUtil.saveBoolean(app, "prefShowCompleteInLibraryDoAbTest", true);
        force("{\"timeout\":3000,\"interval\":200,\"configs\":[{\"devices\":[\"all\"],\"sample\":100}]}");
        new a_2(config, 0).onComplete(Tasks.forResult(true));
        assertTrue(config.getLastFetchTime() > 0);
        assertTrue(LooperMonitor.get().getMonitorStarted());
        assertSame(LooperPrinters.getPrinter(), ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
        assertEquals(3000L, BlockCanaryHelper.INSTANCE.getTimeoutMillis());
        SharedPreferences misc = app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        assertEquals("on", misc.getString("prefShowCompleteInLibrarySubjectType", null));
        assertTrue(misc.getLong("prefShowCompleteInLibraryRetentionTestLastTrackTime", 0) > 0);

        force("{\"devices\":[\"other\"],\"configs\":[{\"devices\":[\"other-device\"]}]}");
        new a_2(config, 0).onComplete(Tasks.forResult(true));
        assertTrue("an entry for another device changes nothing", LooperMonitor.get().getMonitorStarted());

        force("{\"timeout\":3000}");
        new a_2(config, 0).onComplete(Tasks.forResult(true));
        assertFalse(LooperMonitor.get().getMonitorStarted());
        assertNull(ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
    }

    private void force(String blockCanaryConfig) {
        PuzzleUtil.saveString(app, "prefFirebaseForceValue_block_canary_config", blockCanaryConfig);
    }
}
