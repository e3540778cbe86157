/*
 * Wraps a deferred unit of work as a Runnable made of two untyped operands and an integer kind,
 * all fixed at construction. run() dispatches on kind, casts the operands, and does the work for
 * that branch. Many branches forward to a helper. Others hold their logic inline: handing a
 * provider its delegate once, completing a future from a Callable, forcing a report send and then
 * releasing a latch, choosing and showing a local push for a job, and running a network call into
 * a callback. Any kind above 14 runs the second operand after clearing a flag on the first.
 */
@file:Suppress("UNCHECKED_CAST")

package com.applovin.exoplayer2.b

import ads.revenue.AnalyticsReporter as Analytics
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.applovin.exoplayer2.a.SharedCallback
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.norsalix.art.service.LocalPushJobService
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import app.notify.IdleReminderManager
import app.push.PuzzleUtil
import app.support.RemoteConfigManager
// The evening and noon pushes go to all users.
import push.PushTypeAllUser as EveningPush
import push.PushTypeInactive5Days as InactiveFiveDaysPush
import push.PushTypeInactive3Days as InactiveThreeDaysPush
import push.PushTypeAllUser as NoonPush
import push.PushType
import t4.`j_2$a`
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Shared task; [kind] selects the work done in run().
class SharedTask : Runnable {
    /**
     * Values 0 to 14 each have their own branch in run; every other value takes the final branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                g_2.a_2.b(first as g_2.a_2, second as com.applovin.exoplayer2.c.e_2?)
            }

            1 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(
                    first as com.applovin.exoplayer2.m.n_2.a_2,
                    second as String?
                )
            }

            2 -> {
                // Sets the delegate at most once. A later call finds b no longer equal to the
                // sentinel d and throws.
                val provider = first as s4.u_2<Any?>
                val delegate = second as com.google.firebase.inject.Provider<Any?>
                if (provider.b !== s4.u_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's lock, the pending handler is taken and cleared and the
                // delegate is stored. The handler is notified only after the lock is released.
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = delegate
                    pending
                }
                handler.b(delegate)
            }

            3 -> {
                val entry = first as Map.Entry<*, *>
                (entry.key as k5.b_2<Any?>).a(second as k5.a_2<Any?>?)
            }

            4 -> {
                // Runs the callable on the current thread and completes the outer object with
                // either its result or the exception it threw.
                val callable = first as Callable<*>
                val completer = second as `j_2$a`
                try {
                    val result = callable.call()
                    completer.`this$0`.set(result)
                } catch (e: Exception) {
                    completer.`this$0`.setException(e)
                }
            }

            5 -> {
                val queue = first as c5.c_2
                val latch = second as CountDownLatch
                try {
                    // Only a w2.u_2 transport is forced: the context from e(HIGHEST) is passed
                    // with 1 to the object from w2.w_2.a(). Any other transport only logs a
                    // warning when the tag is loggable at WARN.
                    val transport: t2.f_2<CrashlyticsReport> = queue.h
                    // Forces a send of the queued reports at the highest priority.
                    val priority = com.google.android.datatransport.Priority.HIGHEST
                    if (transport is w2.u_2<*>) {
                        val context = transport.a.e(priority)
                        w2.w_2.a().d.a(context, 1)
                    } else {
                        val tag = a3.a_2.c("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: SQLException) {
                    // the latch is released even when sending fails
                }
                // The latch is counted down after every path above, including an SQLException, so
                // a waiting thread proceeds once the attempt is over.
                latch.countDown()
            }

            6 -> {
                com.ironsource.mediationsdk.testSuite.a_2.c(
                    first as com.ironsource.mediationsdk.testSuite.a_2,
                    second as TestSuiteActivity?
                )
            }

            7 -> {
                val service = first as LocalPushJobService
                val params = second as JobParameters
                // Without an application context, nothing is shown, nothing is rescheduled, and
                // jobFinished is not called.
                val applicationContext: Context? = service.applicationContext
                if (applicationContext != null) {
                    var type: PushType? = null
                    // Picks the push for the current hour once the interval since the last push has passed
                    run selection@{
                        // While less than LOCAL_PUSH_INTERVAL has passed since the stored push
                        // time, type stays null and no notification is shown or time saved.
                        if (System.currentTimeMillis() - PuzzleUtil.getLongPref(service, "prefAppLastLocalPushTimestamp")
                            >= LocalPushJobService.LOCAL_PUSH_INTERVAL
                        ) {
                            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                            val lastLaunch = PuzzleUtil.getLongPref("prefAppLastLaunchTimestamp")
                            val eveningPush: PushType = EveningPush
                            if (hour == 20 && RemoteConfigManager.getInstance().isLocalPushForAllUsers()) {
                                type = eveningPush
                                return@selection
                            }
                            type = NoonPush
                            if (hour == 12 && RemoteConfigManager.getInstance().isLocalPushForAllUsers()) {
                                return@selection
                            }
                            // Each step assigns its candidate before testing, so a failed test
                            // moves on to the next one. For example, at hour 21 with the 3-day
                            // push off, type becomes InactiveFiveDaysPush and then, since the hour
                            // is not 9, the evening push.
                            type = InactiveThreeDaysPush
                            if (hour == 21) {
                                val config = RemoteConfigManager.getInstance()
                                val defaultValue = config.defaults["local_push_inactive_3_days"] as String
                                val value = config.getString("local_push_inactive_3_days", defaultValue)
                                // An empty remote value falls back to the default. The match
                                // ignores case, so On or ON also enable the push.
                                val enabled = if (!TextUtils.isEmpty(value)) {
                                    "on".equals(value, true)
                                } else {
                                    "on".equals(defaultValue, true)
                                }
                                if (enabled && System.currentTimeMillis() - lastLaunch >= TimeUnit.DAYS.toMillis(3L)) {
                                    return@selection
                                }
                            }
                            type = InactiveFiveDaysPush
                            if (hour == 9) {
                                val config = RemoteConfigManager.getInstance()
                                val defaultValue = config.defaults["local_push_inactive_5_days"] as String
                                val value = config.getString("local_push_inactive_5_days", defaultValue)
                                val enabled = if (!TextUtils.isEmpty(value)) {
                                    "on".equals(value, true)
                                } else {
                                    "on".equals(defaultValue, true)
                                }
                                // At hour 9 the 5-day push is kept only when enabled and the last
                                // launch was at least 5 days ago. A launch 4 days ago gives the
                                // evening push instead.
                                if (!(enabled && System.currentTimeMillis() - lastLaunch >= TimeUnit.DAYS.toMillis(5L))) {
                                    type = eveningPush
                                }
                            } else {
                                // Every hour not tested above ends here, so once the interval has
                                // passed type is never null.
                                type = eveningPush
                            }
                        }
                    }
                    type?.pushName()
                    if (type != null) {
                        val bundle = Bundle()
                        bundle.putString("type", "daily challenge")
                        Analytics.logEvent(bundle, "Push_onShow")
                        IdleReminderManager.restoreItems()
                        // Installs a provider whose getNotification reads the chosen type from its
                        // second operand. It is set before the reminder items are restored,
                        // refreshed and shown.
                        IdleReminderManager.notificationProvider = SharedCallback(service, type, 4)
                        IdleReminderManager.addDefaultItem()
                        IdleReminderManager.refreshItems()
                        IdleReminderManager.showDueNotifications()
                        // Saving the time restarts the interval checked above, so the next run
                        // picks nothing until LOCAL_PUSH_INTERVAL passes again.
                        PuzzleUtil.saveLong(service, "prefAppLastLocalPushTimestamp", System.currentTimeMillis())
                    }
                    // On API 24 and later, the job is rescheduled only when the
                    // jsm_manual_periodic extra is set, and then reports reschedule=true; otherwise
                    // it reports false. Below 24 it is always rescheduled and reports false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (params.extras.getBoolean("jsm_manual_periodic", false)) {
                            LocalPushJobService.LocalPushScheduler.scheduleNextPush(applicationContext)
                            service.jobFinished(params, true)
                        } else {
                            service.jobFinished(params, false)
                        }
                    } else {
                        LocalPushJobService.LocalPushScheduler.scheduleNextPush(applicationContext)
                        service.jobFinished(params, false)
                    }
                }
            }

            8 -> {
                IntentLauncher.a(first as IntentLauncher, second as Intent?)
            }

            9 -> {
                // Runs the call synchronously. use closes the response after onResponse returns or
                // throws. An exception thrown by onResponse is also caught and reported to
                // onFailure.
                val call = first as com.smaato.sdk.core.network.f_2
                val callback = second as Callback
                try {
                    call.call().use({ response -> callback.onResponse(call, response) })
                } catch (e: Exception) {
                    // Finds the first IOException in the cause chain. For example, a
                    // RuntimeException wrapping an IOException reports the inner one. If none is
                    // found the loop ends with null, and a new IOException with an Unknown Error
                    // cause is sent.
                    var cause: Throwable? = e
                    while (cause != null) {
                        if (cause is IOException) {
                            break
                        }
                        cause = cause.cause
                    }
                    callback.onFailure(call, cause as IOException? ?: IOException(
                        Throwable("Unknown Error")
                    ))
                }
            }

            10 -> {
                AdQualityViolationReporter.a(
                    first as AdQualityViolationReporter,
                    second as String?
                )
            }

            11 -> {
                EventListenerNotifications.h(
                    first as EventListenerNotifications,
                    second as Consumer<*>
                )
            }

            12 -> {
                // Shows the ad through the outer view model's delegate with the stored background
                // color. The activity may be null.
                val ad = first as InterstitialAdViewModel.a
                val activity = second as Activity?
                ad.`this$0`.interstitialAdDelegate.showAd(activity, ad.backgroundColor)
            }

            13 -> {
                RewardedAdEventListenerNotifications.h(
                    first as EventListener,
                    second as RewardedRequestError?
                )
            }

            14 -> {
                VastBeaconTracker.a(
                    first as VastBeaconTracker,
                    second as Set<*>
                )
            }

            else -> {
                // Clears d before the task runs, so the flag is already false during the task and
                // stays false if the task throws.
                val holder = first as vb.a_2
                val task = second as Runnable
                holder.d.set(false)
                task.run()
            }
        }
    }
}
