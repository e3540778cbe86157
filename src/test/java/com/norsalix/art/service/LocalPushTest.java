/*
 * Runs LocalPushJobService as the job scheduler would and follows its notification. Launching the
 * app schedules the job. runJob then finds the pending job, clears all notifications and pending
 * jobs, calls onStartJob with that job's id and extras, and polls for the notification with id
 * 10000. Tests vary the forced remote push list, the last-launch time and the current hour. atHour
 * sets the hour by changing the default time zone, and the zone in force before the test is put
 * back after each test.
 */
package com.norsalix.art.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.Screen;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.MainFragment;
import com.smartcross.app.pushmsg.PushMsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The local push job as the job scheduler runs it, its notification and the notification's tap. */
@RunWith(GameTestRunner.class)
public class LocalPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void firstLaunchOfProcess() {
        // The launch schedules the job once per process, and the test host's process runs every test.
        LocalPushJobService.setJobScheduled(false);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private JobInfo pendingJob() {
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Matches by service class name, and returns null when no such job is pending.
            if (job.getService().getClassName().equals(LocalPushJobService.class.getName())) return job;
        }
        return null;
    }

    /** Runs the scheduled job as the job scheduler does and waits for the notification it posts. */
    private Notification runJob() throws Exception {
        JobInfo job = pendingJob();
        assertNotNull("scheduled", job);
        // Clearing notifications means the poll below sees only what this run posts. Cancelling
        // jobs means any job pending afterwards was scheduled by the run itself.
        app.getSystemService(NotificationManager.class).cancelAll();
        app.getSystemService(JobScheduler.class).cancelAll();
        // Only the job id and extras come from the pending job; the other arguments are null,
        // empty or false.
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), new Bundle(), null, 0,
                false, false, false, null, null, null);
        // Returning true tells the scheduler the job's work goes on after onStartJob returns,
        // hence the polling.
        assertTrue(Robolectric.setupService(LocalPushJobService.class).onStartJob(params));
        // Up to 100 rounds of idling the main looper and sleeping 100 ms, about 10 s in all,
        // stopping once the notification appears.
        for (int i = 0; i < 100 && shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10000) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Null when nothing was posted in that time.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10000);
    }

    /** The launch schedules the job; it shows the all-user push and reschedules, and the tap opens the home screen's target. */
    @Test
    public void jobShowsPushAndTapLandsOnMainTarget() throws Exception {
        Screen.launch();
        assertTrue(pendingJob().getExtras().getBoolean("jsm_manual_periodic"));
        Notification notification = runJob();
        assertNotNull(notification);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).contains("Claim the New pictures"));
        // Waits up to about 5 s for the run to schedule the next job.
        for (int i = 0; i < 50 && pendingJob() == null; i++) Thread.sleep(100);
        assertNotNull("rescheduled", pendingJob());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent is what the notification's PendingIntent delivers. PushMsgService
        // handles it and starts the next activity.
        Robolectric.buildService(PushMsgService.class, tap).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The push content carried to the splash screen is "5 " followed by the push type.
        assertEquals("5 PushTypeAllUser", opened.getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        // Relaunching with the splash intent's extras ends on MainActivity, with target 70 and the
        // home screen in its content.
        Screen main = Screen.launch(opened.getExtras());
        assertTrue(main.activity instanceof MainActivity);
        assertEquals(70, main.activity.getIntent().getIntExtra("targetType", -1));
        assertTrue(((FragmentActivity) main.activity).getSupportFragmentManager().findFragmentById(R.id.content) instanceof MainFragment);
    }

    /** A config whose push list is empty shows the default push. */
    @Test
    public void emptyPushListShowsTheDefaultPush() throws Exception {
        Screen.launch();
        // Forces the remote push list to one whose data array is empty.
        prefs().edit().putString("prefFirebaseForceValue_local_push_data_list", "{\"to_push\":{\"data\":[]}}").commit();
        Notification notification = runJob();
        assertNotNull(notification);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).contains("Claim the New pictures"));
    }

    /** At 21:00 a player away three days gets the 3-day push, at 9:00 one away five days the 5-day push; none within the interval after the last. */
    @Test
    public void hourAndLastLaunchPickThePush() throws Exception {
        Screen.launch();
        // Each case gives the hour, the days since the last launch, and the push type expected.
        String[][] cases = {{"21", "4", "PushTypeInactive3Days"}, {"9", "6", "PushTypeInactive5Days"}, {"9", "2", "PushTypeAllUser"}};
        for (String[] c : cases) {
            atHour(Integer.parseInt(c[0]));
            prefs().edit().putLong("prefAppLastLaunchTimestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(Long.parseLong(c[1])))
                    .putLong("prefAppLastLocalPushTimestamp", 0).commit();
            LocalPushJobService.LocalPushScheduler.scheduleNextPush(app);
            Notification notification = runJob();
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertTrue(c[2], tap.getStringExtra("push_msg_content").contains("5 " + c[2]));
        }
        // The last push time is left as it stands after the previous case's push. The run
        // therefore falls within the interval, and runJob returns null.
        LocalPushJobService.LocalPushScheduler.scheduleNextPush(app);
        assertEquals(null, runJob());
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /** A time zone in which it is now this hour. */
    private static void atHour(int hour) {
        // Reads the current hour in UTC first, so the offset below is measured from it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        int utcHour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // The offset is kept within -12..11, with +36 added because Java's % can be negative. For
        // example, hour 9 at UTC hour 22 gives (-13 + 36) % 24 - 12 = 11, and 22 + 11 is 9 the
        // next day.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(new java.util.SimpleTimeZone((int) TimeUnit.HOURS.toMillis(offset), "T"));
    }
}
