package job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

/**
 * Schedules a job service to run once, between the two delays. The job that reschedules itself
 * after it ran is told so by the "jsm_manual_periodic" extra.
 */
object JobScheduling {
    @JvmStatic
    fun schedule(context: Context, service: Class<out JobService>, minDelayMs: Int, maxDelayMs: Int, manualPeriodic: Boolean) {
        val extras = PersistableBundle()
        extras.putBoolean("jsm_manual_periodic", manualPeriodic)
        // One job id per service, so a new schedule replaces the pending one.
        val job = JobInfo.Builder(service.name.hashCode(), ComponentName(context, service))
            .setMinimumLatency(minDelayMs.toLong())
            .setOverrideDeadline(maxDelayMs.toLong())
            .setExtras(extras)
            .build()
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }
}
