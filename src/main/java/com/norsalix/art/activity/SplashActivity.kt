/*
 * Launch screen that runs a five-second progress countdown while ads and startup services come up,
 * then hands off to MainActivity. onCreate starts ad loading, the revenue tracker, launch-time
 * recording, local push scheduling, the country config request and the Facebook SDK. onStart and
 * any returning activity result restart the countdown, and onStop cancels it. From three seconds
 * in, a loaded splash ad is shown through showSplashAd, whose callback leads to startMainActivity,
 * as the timer's end does. startMainActivity logs local push clicks, copies the launch extras to
 * MainActivity and finishes.
 */
package com.norsalix.art.activity

import adhelper.SplashAdHelper
import mediation.AdMediation
import analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import app.activity.bridge.GameBaseActivity
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.NumberPuzzleApplication
import app.prefs.PrefsCache
import push.PushTypeAllUser
import push.PushTypeInactive1Day
import push.PushTypeInactive3Days
import push.PushTypeInactive5Days
import sdk.Config as RevenueConfig
import revenue.RevenueReporter
import splash.SplashViews
import app.support.CountryConfigObservable
import app.support.CountryResponseObserver
import app.support.RemoteConfigManager
import app.startup.DeepLinkHandler
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import analytics.SessionTickTask
import analytics.Tracker
import com.norsalix.art.service.LocalPushJobService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

class SplashActivity : GameBaseActivity() {

    var splashViews: SplashViews? = null
    var countDownTimer: CountDownTimer? = null
    var initialized = false
    /**
     * Set by showSplashAd before showing, so the onTick and onFinish paths can't request the ad
     * twice.
     */
    var adRequested = false

    companion object {
        /**
         * 5000 ms in total. The timer ticks every splashDuration / 50 = 100 ms.
         */
        val splashDuration = TimeUnit.SECONDS.toMillis(5)
        /**
         * An ad may interrupt the countdown only after this much time has passed, that is once
         * millisUntilFinished drops to 5000 - 3000 = 2000 ms.
         */
        val skipWindow = TimeUnit.SECONDS.toMillis(3)
        const val inactiveOneDayType = 1000
        /**
         * Starts as the application's first-launch flag, so on a first launch showSplashAd skips
         * the ad and goes straight to MainActivity.
         */
        var skipSplash = NumberPuzzleApplication.isFirstLaunch

        fun showSplashAd(activity: SplashActivity) {
            if (skipSplash) {
                activity.startMainActivity()
                return
            }
            // Won't show over a finishing or destroyed activity.
            if (activity.isFinishing.not() && activity.isDestroyed.not() && activity.adRequested.not()) {
                activity.adRequested = true
                SplashAdHelper.show(activity, { activity.startMainActivity() }, 2)
            }
        }
    }

    /**
     * Back does nothing here, so the splash closes through startMainActivity's finish().
     */
    override fun onBackPressed() {

    }

    override fun onStart() {
        super.onStart()
        intent?.let {
            it.dataString?.let {
                val uri = Uri.parse(it)
                uri.getQueryParameter("bonus")
            }
        }
        // Runs on every onStart, so coming back to the foreground restarts the countdown from zero
        // after onStop cancelled it.
        startCountdown()
    }

    fun startCountdown() {
        // Cancels any running timer first, so starting again from onStart or onActivityResult
        // leaves only one countdown alive.
        countDownTimer?.cancel()
        // Captured once per countdown. If mediation wasn't initialized at start, ticks never show
        // an ad early and only onFinish checks for a loaded ad.
        val needAd = AdMediation.isInitialized
        splashViews?.run {
            lottie?.playAnimation()
            progressBarFg?.pivotX = 0f
            // Puts the pivot at the bar's left edge and vertical centre. A bar that isn't laid out
            // yet has height 0, which gives a pivotY of 0.
            progressBarFg?.pivotY = (progressBarFg?.height ?: 0) / 2f
        }

        countDownTimer = object : CountDownTimer(splashDuration, splashDuration / 50) {
            // At the end the bar is pinned to 100. A loaded ad goes through showSplashAd, which
            // still skips it on a first launch; otherwise MainActivity opens directly.
            override fun onFinish() {
                splashViews?.setProgress(this@SplashActivity, 100)
                if (AdMediation.getInstance(this@SplashActivity).splashAd.loadedAd != null) {
                    showSplashAd(this@SplashActivity)
                } else {
                    startMainActivity()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed share as a percentage. For example, 2000 ms left of 5000 gives 100 - 40
                // = 60.
                val progress = 100 - ((100 * millisUntilFinished) / splashDuration).toInt()
                splashViews?.setProgress(this@SplashActivity, progress)
                // Applies only in the last two seconds. cancel() stops further ticks and keeps
                // onFinish from firing, so leaving the splash is up to showSplashAd.
                if (millisUntilFinished <= splashDuration - skipWindow) {
                    if (needAd && AdMediation.getInstance(this@SplashActivity).splashAd.loadedAd != null) {
                        showSplashAd(this@SplashActivity)
                        cancel()
                    }
                }
            }
        }.apply {
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        // With the timer stopped, a backgrounded splash never opens MainActivity on its own until
        // onStart restarts it.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts the countdown from zero after another activity returns a result.
        startCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdMediation.getInstance(this).let {
            // If mediation is already up, only the splash ad is preloaded; otherwise mediation is
            // initialized instead.
            if (AdMediation.isInitialized) it.splashAd.preload() else it.initialize()
        }

        setContentView(R.layout.activity_splash)
        splashViews = SplashViews().apply {
            allContainer = findViewById(R.id.v_splash_layout)
            progressBarFg = findViewById(R.id.progress_bar_fg)
        }

        NumberPuzzleApplication.huaweiFlag.observe(this) { flag ->
            if (flag && initialized.not()) {
                initialized = true
                AdMediation.getInstance(applicationContext).let {
                    if (AdMediation.isInitialized) it.ironSourceInterstitial.preload() else it.initialize()
                }
                AdMediation.getInstance(applicationContext).let {
                    if (AdMediation.isInitialized) it.ironSourceRewarded.preload() else it.initialize()
                }
                AdMediation.getInstance(applicationContext).let {
                    if (AdMediation.isInitialized) it.appLovinRewarded.preload() else it.initialize()
                }
            }
        }

        // Start the tracker and hand it the deep link this launch was opened with, if any
        val revenueConfig = RevenueConfig()
        val launchIntent = intent
        // Fills in default options only when the config has none.
        if (revenueConfig.options == null) {
            revenueConfig.options = RevenueConfig.Options()
        }
        revenueConfig.linkHandler = { }
        revenueConfig.linkResolveTimeout = 10L
        if (launchIntent != null) {
            revenueConfig.openUri = launchIntent.data
            // The launch counts as opened from a link only with both a data URI and the VIEW
            // action. A data URI alone sets openUri but not the flag.
            if (revenueConfig.openUri != null && Intent.ACTION_VIEW == launchIntent.action) {
                revenueConfig.openedFromLink = true
            }
        }
        val appContext: Context? = applicationContext
        if (appContext != null) {
            try {
                // Records whether a tracker existed before this launch, because getInstance's
                // result replaces the reference below.
                RevenueReporter.wasInitialized = RevenueReporter.tracker != null
                val tracker = Tracker.getInstance(appContext, revenueConfig)
                RevenueReporter.tracker = tracker
                // Only a repeat initialization that came with a URI posts a session tick to the
                // tracker's worker thread.
                if (RevenueReporter.wasInitialized && tracker.config.openUri != null) {
                    tracker.workerThread.handler.post(SessionTickTask(tracker))
                }
                RevenueReporter.appContext = appContext.applicationContext
            } catch (e: IOException) {
                RevenueReporter.tracker = null
            } catch (e: RuntimeException) {
                RevenueReporter.reportError(e)
            }
        }

        // 记录启动时间
        val currentTimeMillis = System.currentTimeMillis()
        // Below API 26 the timestamp goes through PrefsCache. From 26 on it is written straight to
        // "misc_prefs" under the same key with apply(), which saves asynchronously.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putMiscLong(currentTimeMillis, "prefAppLastLaunchTimestamp")
        } else {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putLong("prefAppLastLaunchTimestamp", currentTimeMillis).apply()
        }
        // The local push job is scheduled from the launch once per process; it then reschedules itself.
        if (!LocalPushJobService.jobScheduled) {
            LocalPushJobService.LocalPushScheduler.scheduleNextPush(applicationContext)
            LocalPushJobService.jobScheduled = true
        }
        // The backend's country config, matched against the device's country as the backend's
        // calls name it.
        Single.create(CountryConfigObservable())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountryResponseObserver(Locale.getDefault().country))
        // The Facebook SDK, with the manifest's app id and client token, and the deferred app link
        // of this install, handed to DeepLinkHandler.
        FacebookSdk.sdkInitialize(applicationContext)
        AppLinkData.fetchDeferredAppLinkData(this, DeepLinkHandler(application as NumberPuzzleApplication))
    }

    /**
     * Unless the launch intent has ad_loading set, logs any local push click and starts
     * MainActivity. In every case it clears skipSplash and finishes the splash.
     */
    fun startMainActivity() {
        if (!intent.getBooleanExtra("ad_loading", false)) {
            if (intent.hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
                val pushInfo = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")
                // Expects at least two space-separated fields: the push id, then the push type.
                val fields = pushInfo!!.split(" ")
                // Removed before routing, so the MainActivity intent built from these extras no
                // longer carries it.
                intent.removeExtra("EXTRA_LOCAL_PUSH_INFO")
                val pushId = fields[0]
                val pushType = fields[1]
                val remoteConfig = RemoteConfigManager.getInstance(this)
                // The remote value falls back to the default map's entry, which has to be a String
                // for this cast.
                val defaultTaskList = remoteConfig.defaultValues["active_user_default_task_list_key"] as String
                val sign = remoteConfig.getStringValue("active_user_default_task_list_key", defaultTaskList)
                // Every known push type passes the task list value as targetValue. Only the
                // one-day inactive type uses inactiveOneDayType (1000) as targetType; the others
                // use 70. An unknown type adds no targets and logs an empty user label.
                val userType = when (pushType) {
                    PushTypeAllUser.name -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", sign)
                        "all"
                    }
                    PushTypeInactive1Day.name -> {
                        intent.putExtra("targetType", inactiveOneDayType)
                        intent.putExtra("targetValue", sign)
                        "1day"
                    }
                    PushTypeInactive3Days.name -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", sign)
                        "3day"
                    }
                    PushTypeInactive5Days.name -> {
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", sign)
                        "5day"
                    }
                    else -> {
                        ""
                    }
                }
                // Logged as LocalPush_onClick with the push id and the user label chosen above.
                EventLogger.logEvent(Bundle().apply {
                    putString("type", pushId)
                    putString("user", userType)
                }, "LocalPush_onClick")
            }
            Intent(this, MainActivity::class.java).apply {
                // Copies every extra of the launch intent, including the targetType and
                // targetValue just added.
                putExtras(intent)
                startActivity(this)
            }
        }
        // Cleared so a later showSplashAd in this process shows a loaded ad instead of skipping
        // it.
        skipSplash = false
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        // Stops the animation and detaches the views before super.onDestroy(). Nulling splashViews
        // afterwards makes any later splashViews?. call do nothing.
        splashViews?.run {
            lottie?.cancelAnimation()
            lottie = null
            allContainer.removeAllViews()
        }
        splashViews = null
        super.onDestroy()
    }

}
