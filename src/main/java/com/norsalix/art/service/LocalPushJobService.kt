/*
 * Runs and schedules the local reminder push job. The system starts the job through onStartJob,
 * which passes the work to a background executor. LocalPushScheduler works out the delay to the
 * next evening push and asks JobScheduling for a one-hour window. The companion builds the default
 * notification that opens SplashActivity with a push-type extra, and it logs each shown push to
 * analytics with device details.
 */
package com.norsalix.art.service

import ads.revenue.AnalyticsReporter
import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import androidx.core.os.bundleOf
import com.applovin.exoplayer2.b.SharedTask
import com.norsalix.art.activity.SplashActivity
import app.context.BackgroundExecutor
import app.log.ErrorReporter
import job.JobScheduling
import localpush.LocalPushData
import push.PushType
import push.PushTypeAllUser
import push.PushTypeInactive3Days
import push.PushTypeInactive5Days
import app.notify.IdleReminderManager
import org.json.JSONObject
import app.support.RemoteConfigManager
import app.push.PuzzleUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

@TargetApi(Build.VERSION_CODES.O)
class LocalPushJobService : JobService() {

    companion object {
        @JvmStatic
        var jobScheduled = false
        /**
         * 3,600,000 ms; this is the width of the scheduling window.
         */
        private val ONE_HOUR_MS = TimeUnit.HOURS.toMillis(1).toInt()
        /** The least time between two local pushes. */
        val LOCAL_PUSH_INTERVAL = TimeUnit.HOURS.toMillis(1).toInt()

        /**
         * Logs "LocalPush_show". A null colum becomes "not set", and push types other than the
         * three listed give an empty user value.
         */
        fun reportPush(colum: String?, station: PushType) {
            AnalyticsReporter.logEvent(bundleOf(
                    "type" to (colum?: "not set"),
                    "user" to when(station) {
                        PushTypeAllUser-> "all"
                        PushTypeInactive3Days-> "3day"
                        PushTypeInactive5Days-> "5day"
                        else-> ""
                    },
                    "MANUFACTURER" to Build.MANUFACTURER,
                    "SDK_INT" to "${Build.VERSION.SDK_INT}"
            ), "LocalPush_show")
        }

        /**
         * Returns null for an absent key, where getString would throw.
         */
        fun readString(s: String, jo: JSONObject) = if (jo.has(s)) jo.getString(s) else null
        val pushDataList = ArrayList<LocalPushData>()

        fun defaultNotification(station: PushType): IdleReminderManager.IdleNotification {
            val notification = IdleReminderManager.IdleNotification("\uD83D\uDE3BClaim the New pictures!!❤\uFE0F",
                    "Complete your amazing artwork right now!🌈",
                    ""
            )

            // The target activity is given by class name, and the extra is stored under
            // EXTRA_LOCAL_PUSH_INFO.
            notification.activity = SplashActivity::class.java.name
            notification.activityIntentKey = "EXTRA_LOCAL_PUSH_INFO"
            // The launch extra is "5 " followed by the push type's name.
            notification.activityIntentValue = "5 ${station.name}"
            return notification
        }
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // Returning true tells the system the job is still running after this method returns,
        // because the work continues on the executor.
        BackgroundExecutor.execute(SharedTask(this, params, 7))
        return true
    }

    override fun onStopJob(jobParams: JobParameters?): Boolean {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true
    }

    object LocalPushScheduler {
        /**
         * Returns the milliseconds until the next 20:00 that is at least a day after the last
         * launch; when pushes are not for all users, it returns one day.
         */
        private fun getMillisUntilNextEvening(): Int {
            val lastLaunchTimestamp = PuzzleUtil.getLongPref("prefAppLastLaunchTimestamp")
            val pushTimeStamp = if (RemoteConfigManager.getInstance().isLocalPushForAllUsers()) {
                val calendar = Calendar.getInstance()

                with(calendar) {
                    // At or after 20:00, the target moves to 20:00 the next day.
                    if (get(Calendar.HOUR_OF_DAY) >= 20) {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    set(Calendar.HOUR_OF_DAY, 20)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)

                    // With a last launch today at 21:00 and now at 21:30, tomorrow at 20:00 is
                    // only 23 hours away from that launch, so the target moves to the day after.
                    while (calendar.timeInMillis - lastLaunchTimestamp < DateUtils.DAY_IN_MILLIS) {
                        timeInMillis += DateUtils.DAY_IN_MILLIS
                    }
                }
                calendar.timeInMillis
            } else {
                Long.MAX_VALUE
            }

            // Long.MAX_VALUE marks the branch where pushes are not for all users, which gives
            // 86,400,000 ms.
            val timeInMillis = if (pushTimeStamp == Long.MAX_VALUE) {
                TimeUnit.DAYS.toMillis(1)
            }
            else {
                val tsLong = System.currentTimeMillis()
                pushTimeStamp - tsLong
            }

            return timeInMillis.toInt()
        }

        @JvmStatic
        fun scheduleNextPush(context: Context) {
            try {
                val timeTillEvening = getMillisUntilNextEvening()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A delay of 2 hours asks for the job to run between 2 and 3 hours from now.
                    JobScheduling.schedule(context, LocalPushJobService::class.java, timeTillEvening, timeTillEvening + ONE_HOUR_MS, true)
                } else {
                    JobScheduling.schedule(context, LocalPushJobService::class.java, timeTillEvening, timeTillEvening + ONE_HOUR_MS, false)
                }
            } catch (e: Exception) {
                e.localizedMessage
                // Failures are reported and not rethrown, so the caller carries on without a
                // scheduled push.
                ErrorReporter.getInstance().report(e)
            }
        }
    }
}
