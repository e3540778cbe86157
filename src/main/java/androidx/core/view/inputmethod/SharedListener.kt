/*
 * Implements many unrelated callback interfaces in one class and casts d to whatever type the
 * invoked callback needs, so each instance works only through the callback its constructor pairing
 * of d and c was built for; a mismatched pairing fails with ClassCastException on first use.
 * onComplete with c 8 copies a token to the clipboard. With any other c, onComplete treats d as
 * RemoteConfigManager and, after a successful fetch, runs a retention experiment step and then
 * applies the block canary configuration. The then overloads either forward a task's outcome into
 * a TaskCompletionSource or return a follow-up task. test and onCommitContent delegate to library
 * checks and to view content handling.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.revenue.AnalyticsReporter
import block.canary.BlockCanaryHelper
import app.log.ErrorReporter
import app.prefs.PrefsCache
import app.push.PuzzleUtil
import app.support.RemoteConfigManager
import android.database.sqlite.SQLiteOpenHelper
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import c3.l_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.norsalix.art.NumberPuzzleApplication
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbId
import com.smaato.sdk.core.util.fi.Predicate
import e3.b_2
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.installations.InstallationTokenResult
import m7.LooperMonitor
import m7.LooperPrinters
import org.json.JSONObject
import x4.c_2
import x5.e_2

/**
 * One instance stands for one of several callbacks; [c] selects which one and [d] holds its target.
 */
class SharedListener(@JvmField val d: Any, @JvmField val c: Int) : InputConnectionCompat.OnCommitContentListener,
    b_2.a_2<Any?>, x4.b_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>,
    Predicate<Any?> {

    /**
     * Holding proxy's monitor makes the type check, the add to c and the forwarding to b one step
     * for other code locking the same object; the handler is kept in c only when b is a c_2, but
     * it is always passed on to b.
     */
    override fun a(handler: x4.a_2) {
        val proxy = d as u4.a_2
        synchronized(proxy) {
            if (proxy.b is c_2) {
                proxy.c.add(handler)
            }
            proxy.b.a(handler)
        }
    }

    /**
     * Passes each element returned by initializer.b.l() to initializer.c.a with the fixed second
     * argument 1, in order, and always returns null.
     */
    override fun execute(): Any? {
        val initializer = d as l_2
        for (transportContext in initializer.b.l()) {
            initializer.c.a(transportContext, 1)
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        when (c) {
            8 -> {
                val parentActivity = d as FragmentActivity
                if (task.isSuccessful) {
                    // A successful task with a null result makes the !! throw here; a failed task
                    // copies nothing.
                    val token = (task.result!! as InstanceIdResult).token
                    // getSystemService may return null, and then the ?. below skips the copy
                    // without an error.
                    val clipboardManager = parentActivity.getSystemService("clipboard") as ClipboardManager?
                    val clipData = ClipData.newPlainText("", token)
                    clipboardManager?.setPrimaryClip(clipData)
                }
            }

            else -> {
                // Every c other than 8 lands here; a failed fetch changes nothing.
                val configManager = d as RemoteConfigManager
                if (task.isSuccessful) {
                    configManager.lastFetchTime = System.currentTimeMillis()
                    // remoteConfig must already be set, or the !! throws before any experiment or
                    // block canary work runs.
                    configManager.remoteConfig!!.a()
                    val context = RemoteConfigManager.appContext
                    if (PuzzleUtil.getBooleanPref(context, "prefShowCompleteInLibraryDoAbTest", false)) {
                        val sharedPreferences = context.applicationContext
                            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        // The group is assigned once and then kept across later fetches. Matching
                        // is exact: a remote value of "ON" or "yes" stores "ignore".
                        if (!sharedPreferences.contains("prefShowCompleteInLibrarySubjectType")) {
                            val manager = RemoteConfigManager.getInstance(context)
                            val value = manager.getString(
                                "show_complete_in_library",
                                manager.defaults["show_complete_in_library"] as String
                            )
                            if (value == "on") {
                                PuzzleUtil.saveString(context, "prefShowCompleteInLibrarySubjectType", "on")
                            } else if (value == "off") {
                                PuzzleUtil.saveString(context, "prefShowCompleteInLibrarySubjectType", "off")
                            } else {
                                PuzzleUtil.saveString(context, "prefShowCompleteInLibrarySubjectType", "ignore")
                            }
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        val trackPrefs = context.applicationContext
                            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        // With no last-track time stored, the default 0 makes elapsed the whole
                        // epoch time, so the first check always passes the one-day gate.
                        val elapsed = currentTimeMillis -
                            trackPrefs.getLong("prefShowCompleteInLibraryRetentionTestLastTrackTime", 0L)
                        val unit = TimeUnit.DAYS
                        // Track at most once a day, and only for devices assigned to the "on" or "off" group.
                        val shouldTrack: Boolean
                        // Whole days by integer division: 23 hours gives 0 and blocks tracking, 25
                        // hours gives 1 and allows it.
                        if ((elapsed / unit.toMillis(1L)).toInt() > 0) {
                            val subjectPrefs = context.applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                            val subjectType = subjectPrefs.getString("prefShowCompleteInLibrarySubjectType", "")
                            shouldTrack = subjectType == "on" || subjectType == "off"
                        } else {
                            shouldTrack = false
                        }
                        if (shouldTrack) {
                            val day: Int
                            // The first tracked run counts as day 1; later runs count whole days
                            // since it plus one, so 3.5 days later gives 3 + 1 = 4.
                            if (!PuzzleUtil.hasPref(context, "prefShowCompleteInLibraryRetentionTestFirstTrackTime")) {
                                PuzzleUtil.saveLong(
                                    context, "prefShowCompleteInLibraryRetentionTestFirstTrackTime",
                                    System.currentTimeMillis()
                                )
                                day = 1
                            } else {
                                day = ((System.currentTimeMillis() -
                                    PuzzleUtil.getLongPref(context, "prefShowCompleteInLibraryRetentionTestFirstTrackTime")) /
                                    unit.toMillis(1L)).toInt() + 1
                            }
                            // Past day 7 no event is logged and the last-track time is not
                            // updated, so each later fetch repeats this check and skips again.
                            if (day <= 7) {
                                val subjectType = PuzzleUtil.getStringPref(context, "prefShowCompleteInLibrarySubjectType")
                                val bundle = Bundle()
                                // The label joins day and group, for example "4_on".
                                bundle.putString("day_type", "${day}_$subjectType")
                                AnalyticsReporter.logEvent(bundle, "RetentionAbTest")
                                PuzzleUtil.saveLong(
                                    context, "prefShowCompleteInLibraryRetentionTestLastTrackTime",
                                    System.currentTimeMillis()
                                )
                            }
                        }
                    }
                    // Any Throwable in parsing or applying the config stops monitoring and is
                    // reported.
                    try {
                        val manager = RemoteConfigManager.getInstance()
                        val config = manager.getString(
                            "block_canary_config",
                            manager.defaults["block_canary_config"] as String
                        )
                        // An empty config string stops monitoring outright.
                        if (config.length > 0) {
                            val configObject = JSONObject(config)
                            // Without a "configs" array the main-looper monitor is taken down: the
                            // started flag is cleared, message logging is detached and each
                            // sampler present is stopped.
                            if (!configObject.has("configs")) {
                                val monitor = LooperMonitor.get()
                                if (monitor.monitorStarted) {
                                    monitor.monitorStarted = false
                                    Looper.getMainLooper().setMessageLogging(null)
                                    LooperPrinters.primarySampler?.stop()
                                    LooperPrinters.secondarySampler?.stop()
                                    LooperPrinters.tertiarySampler?.stop()
                                }
                            } else {
                                // The top-level object is applied first as a base, and each item
                                // that passes the filters below is applied over it.
                                BlockCanaryHelper.BlockCanaryControl.applyConfig(configObject)
                                val configs = configObject.getJSONArray("configs")
                                val length = configs.length()
                                // Items run in order and each one that passes the filters calls
                                // start or stop, so the last such item decides the final state;
                                // skipped items change nothing, and a failing item stops
                                // monitoring while the loop goes on.
                                for (i in 0 until length) {
                                    try {
                                        val item = configs.getJSONObject(i)
                                        if (item.has("mem")) {
                                            val mem = item.getInt("mem")
                                            // A positive mem keeps the item only when memorySize *
                                            // 1024 is at most mem: with mem 2000, memorySize 1
                                            // gives 1024 and keeps it, 2 gives 2048 and skips it.
                                            // Zero or negative disables the check.
                                            if (mem > 0 && NumberPuzzleApplication.memorySize * 1024 > mem) {
                                                continue
                                            }
                                        }
                                        if (item.has("devices")) {
                                            val devices = item.getJSONArray("devices")
                                            val deviceCount = devices.length()
                                            var matched = false
                                            // Any entry equal to "all" or to Build.DEVICE,
                                            // ignoring case, admits the device; with no match the
                                            // item is skipped, and an item without "devices"
                                            // admits every device.
                                            for (j in 0 until deviceCount) {
                                                val device = devices.getString(j)
                                                if (device.equals("all", ignoreCase = true) ||
                                                    device.equals(Build.DEVICE, ignoreCase = true)
                                                ) {
                                                    matched = true
                                                    break
                                                }
                                            }
                                            if (!matched) {
                                                continue
                                            }
                                        }
                                        // sample is a percentage scaled by 100 below: 30 becomes
                                        // 3000, and the default 100 becomes 10000.
                                        val sample = if (item.has("sample")) item.getInt("sample") else 100
                                        // Value in 0..9999 compared against the sample percentage.
                                        val sampleValue: Int
                                        if (if (item.has("randomSample")) item.getBoolean("randomSample") else false) {
                                            sampleValue = BlockCanaryHelper.threshold
                                        } else {
                                            // A per-device UUID kept in preferences gives the same
                                            // device the same sample value on every run; it is
                                            // created and saved the first time it is needed.
                                            val storedUuid = PrefsCache.getValue(
                                                "prefDeviceUuid", "", String::class.java,
                                                PrefsCache.getDefaultPrefs()
                                            ) as String?
                                            val uuid: UUID
                                            if (storedUuid == null || storedUuid.length == 0) {
                                                uuid = UUID.randomUUID()
                                                PrefsCache.putValue("prefDeviceUuid", uuid.toString(), PrefsCache.getDefaultPrefs())
                                            } else {
                                                // A malformed stored value throws here and is caught
                                                // below, which stops monitoring.
                                                uuid = UUID.fromString(storedUuid)
                                            }
                                            sampleValue = Math.abs(uuid.hashCode()) % 10000
                                        }
                                        // With sample 30 a device whose value is 2999 starts
                                        // monitoring, while one with 3001 stops it.
                                        if (sample * 100 >= sampleValue) {
                                            BlockCanaryHelper.BlockCanaryControl.applyConfig(item)
                                            BlockCanaryHelper.BlockCanaryControl.start()
                                        } else {
                                            BlockCanaryHelper.BlockCanaryControl.stop()
                                        }
                                    } catch (e: Exception) {
                                        BlockCanaryHelper.BlockCanaryControl.stop()
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            BlockCanaryHelper.BlockCanaryControl.stop()
                        }
                    } catch (e: Throwable) {
                        BlockCanaryHelper.BlockCanaryControl.stop()
                        e.printStackTrace()
                        ErrorReporter.getInstance().report(e)
                    }
                }
            }
        }
    }

    /**
     * A successful task's result, or a failed task's exception, is forwarded with trySet, which
     * leaves an already completed source as it is; a canceled task has neither and sets nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = d as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * c 5 returns the task from a() on d; any other c sets the installation auth header on the
     * connection and returns an already completed null task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(value: Any?): Task<Any?> {
        when (c) {
            5 -> {
                val remoteConfig = d as e_2
                return remoteConfig.a() as Task<Any?>
            }

            else -> {
                val connection = d as HttpURLConnection
                val tokenResult = value as InstallationTokenResult
                // HttpURLConnection rejects request properties once it has connected, so this
                // continuation has to run before the request is sent.
                connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.token)
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * writableDatabase opens the database or creates it, which may run the helper's create or
     * upgrade callbacks and may throw if it cannot be opened for writing.
     */
    fun b(): Any? {
        return (d as SQLiteOpenHelper).writableDatabase
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // Hands the committed content to the view as a payload (AndroidX core's own listener, which
        // the core version this build links with does not have yet).
        var extras = opts
        // On API 25 and above, with the read grant flag set, permission is requested first; if
        // that throws, false reports the content as not accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            // The extras are copied so the caller's bundle is not changed when the content info is
            // added.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo.unwrap() as InputContentInfo)
        }
        // The clip carries the content's description and its single content URI.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(extras).build()
        // Committed when the view took the whole payload.
        return ViewCompat.performReceiveContent(d as View, payload) == null
    }

    /**
     * c 10 checks a Class against AppConfigChecker; any other c checks an AdMarkup against a UbId,
     * each through the static b of its class.
     */
    override fun test(value: Any?): Boolean {
        return when (c) {
            10 -> AppConfigChecker.b(d as AppConfigChecker, value as Class<*>)
            else -> UbCache.b(d as UbId, value as AdMarkup)
        }
    }
}
