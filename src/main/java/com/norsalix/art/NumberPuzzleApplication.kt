package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.AppContext
import app.holder.ContextHolder
import app.messaging.PushEventHandler
import app.notify.DpmAssetLoader
import app.push.PuzzleUtil
import app.startup.UncaughtErrorHandler
import io.reactivex.plugins.RxJavaPlugins
import app.prefs.PrefsCache
import app.support.RemoteConfigManager
import kotlin.runtime.AppContextHolder
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The application: keeps the process-wide context holders, reads the launch facts (first launch,
 * install time, device memory, Huawei device) and loads the remote config defaults.
 */
class NumberPuzzleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        AppContext.fallbackApplication = this
        AppContextHolder.contextRef = WeakReference(applicationContext)
        // SplashActivity writes the launch time on every start, so only the first launch finds none.
        isFirstLaunch = !getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).contains("prefAppLastLaunchTimestamp")
        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        memorySize = memoryInfo.totalMem / (1024L * 1024L * 1024L)
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        RemoteConfigManager.provider.init(this)
        // Errors RxJava can't deliver are reported instead of ending the app.
        RxJavaPlugins.setErrorHandler { UncaughtErrorHandler(it) }
        // The push code's events reach analytics through PuzzleUtil.
        PushEventHandler.listener = PuzzleUtil()
        DpmAssetLoader.sendAssetNotifications(this)
        // Huawei devices have no Google services, so the splash also preloads the other networks.
        mutableHuaweiFlag.value = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
    }

    /**
     * Keeps ContextHolder pointing at the activity in front, so dialogs and toasts can use it.
     */
    private class CurrentActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ContextHolder.currentContextRef = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            ContextHolder.currentContextRef = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (ContextHolder.currentContextRef?.get() === activity) {
                ContextHolder.currentContextRef = null
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object AppInfoHelper {
        /** Java callers also reach this companion as NumberPuzzleApplication.Companion. */
        @JvmField
        val Companion: AppInfoHelper = this

        @JvmField
        var instance: NumberPuzzleApplication? = null

        @JvmField
        var appContext: Context? = null

        /** True when no earlier launch has been recorded. */
        @JvmStatic
        var isFirstLaunch = false
            private set

        /** Total device memory in GB (whole GB, rounded down). */
        @JvmStatic
        var memorySize = 0L
            private set

        private val mutableHuaweiFlag = MutableLiveData(false)

        @JvmStatic
        val huaweiFlag: LiveData<Boolean> = mutableHuaweiFlag

        /**
         * A random id made once per install and kept in the default preferences under
         * "prefDeviceUuid", which the feedback mail also reports.
         */
        @JvmStatic
        val deviceVuid: String?
            get() {
                val stored = PrefsCache.getValue("prefDeviceUuid", "", String::class.java, PrefsCache.getDefaultPrefs()) as String?
                if (!stored.isNullOrEmpty()) {
                    return stored
                }
                val prefs = PrefsCache.getDefaultPrefs() ?: return null
                val created = UUID.randomUUID().toString()
                PrefsCache.putValue("prefDeviceUuid", created, prefs)
                return created
            }

        /** The time the app was first installed, in milliseconds; 0 when unknown. */
        @JvmStatic
        fun getInstallTime(): Long {
            val app = instance ?: return 0L
            return try {
                app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime
            } catch (e: Exception) {
                0L
            }
        }

        @JvmStatic
        fun getInstallTime2(): Long = getInstallTime()

        @JvmStatic
        fun firstInstallDate2(): Long = getInstallTime()
    }
}
