/*
 * MainActivity is the home screen. It hosts a tab bar whose entries swap a fresh fragment into the
 * content frame, and it routes push and deep-link extras to a tab or flag. It also observes
 * billing, daily-record and event LiveData, and fills the shared Board and EventManager singletons
 * with resources and callbacks. Rewarded ads are shown at once when ready. Otherwise a blocking
 * loading dialog stays up while a countdown timer polls readiness, and onPause and onDestroy stop
 * that timer.
 */
package com.norsalix.art.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.activity.bridge.AdLoadQueue
import app.activity.bridge.AutoStartIdleHandler
import app.activity.bridge.BillingObserver
import app.activity.bridge.BillingObserverB
import app.activity.bridge.CallbackObserverA
import app.activity.bridge.CallbackObserverB
import app.activity.bridge.DailyRecordsLoader
import app.activity.bridge.EventListHandler
import app.activity.bridge.EventNavigationCallbacks
import app.activity.bridge.PlaygroundLauncher
import app.activity.bridge.PrefChangeListener
import app.activity.bridge.RemoveAdObserver
import app.activity.bridge.TimedActivity
import ads.revenue.AnalyticsReporter.EventTracker
import app.calendar.Board
import app.calendar.ui.ActionClickListener
import app.calendar.ui.LiveDataObserver
import app.calendar.ui.TutorialData
import app.config.StartupConfig
import app.context.AppContext
import app.data.EventStore
import app.contest.GameRecordRepository
import app.db.GameRecordProvider
import app.event.EventManager
import app.event.ui.RewardData
import app.event.ui.TutorialData as EventTutorialData
import app.event2.ChangeObserver
import app.holder.ContextHolder
import app.push.PuzzleUtil
import app.support.RemoteConfigManager
import app.support.ToastUtil
import app.ui2.NavigateClickListener
import app.util.DebugState
import ads.loader.AdCallback
import mediation.AdMediation
import billing.BillingViewModel
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.activity.fragment.MainFragment
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.GameType
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.view.TaskListContainerTabView
import com.smartcross.app.model.PushMsgTargetThemeInfo
import daily.awards.CalendarFragment
import remoteconfig.handler.ParameterHandler
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Extends TimedActivity and implements ActivityCallFragmentListener. The lateinit views below are
 * bound in onCreate and must not be touched before it runs.
 */
class MainActivity : TimedActivity(), ActivityCallFragmentListener {

    lateinit var contentFrame: FrameLayout
    lateinit var tabMain: TaskListContainerTabView
    lateinit var tabDaily: TaskListContainerTabView
    lateinit var viewTabShadow: View
    lateinit var viewTabBg: View
    lateinit var adBanner: AdSmallBannerView
    var pendingPush: Boolean = false

    @JvmField
    var currentTab = -1

    @JvmField
    var currentFragment: Fragment? = null

    lateinit var mBillingViewModel: BillingViewModel
    /**
     * A tab's position in this list is the index selectTab takes. Each entry holds the tab view,
     * the fragment class created by reflection, and the name logged in analytics.
     */
    val tabs = ArrayList<Triple<TaskListContainerTabView, Class<*>, String>>()

    @JvmField
    var dailyChallengeRequested = false
    /**
     * Non-null only while requestRewardAd waits for an ad. Every exit path of rewardTimer, and
     * onDestroy, dismisses it and sets it back to null.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Registered on the misc prefs in onCreate and unregistered in onDestroy.
     */
    val prefsListener = PrefChangeListener(this)

    /**
     * Toggled by onResume and onPause. rewardTimer gives up once this is false, so a reward ad is
     * never shown over another screen.
     */
    var resumed = false
    /**
     * The callback waiting for a reward ad. requestRewardAd sets it, and rewardTimer hands it to
     * showRewardAd or drops it.
     */
    var pendingRewardCallback: AdCallback? = null
    /**
     * A 7000 ms countdown with 700 ms ticks, which gives about ten readiness checks followed by
     * onFinish as the last chance.
     */
    val rewardTimer = object : CountDownTimer(7000L, 700L) {
        override fun onTick(l1: Long) {
            // The activity is gone, paused or no longer waiting. Drop the callback and close the
            // dialog so nothing is shown later or left on screen.
            if (!resumed || isFinishing || isDestroyed || pendingRewardCallback == null) {
                pendingRewardCallback = null
                loadingDialog?.dismiss()
                loadingDialog = null
                cancel()
                return
            }
            // The ad is ready, so show it once. The callback is cleared so a later tick or
            // onFinish cannot show it a second time.
            if (AdMediation.getInstance(this@MainActivity).isRewardReady()) {
                pendingRewardCallback?.let { showRewardAd(it) }
                pendingRewardCallback = null
                loadingDialog?.dismiss()
                loadingDialog = null
                cancel()
            }
        }

        override fun onFinish() {
            if (!resumed || isFinishing || isDestroyed || pendingRewardCallback == null) {
                pendingRewardCallback = null
                loadingDialog?.dismiss()
                loadingDialog = null
                cancel()
                return
            }
            // The final check. If the ad is still not ready, the user gets a failure toast and an
            // ErrorMessage_onCreate event is logged.
            if (AdMediation.getInstance(this@MainActivity).isRewardReady()) {
                pendingRewardCallback?.let { showRewardAd(it) }
            } else {
                // Picks a context for the toast: first the holder's current context, then
                // AppContext, then the application context.
                val context = (ContextHolder.currentContextRef?.get() as Context?)
                    ?: AppContext.getContext()
                    ?: NumberPuzzleApplication.appContext!!
                ToastUtil.makeToast(context, R.string.toast_message_reward_fail).show()
                val params = Bundle().apply { putString("type", "Ad is not ready") }
                EventTracker.logEvent(params, "ErrorMessage_onCreate")
            }
            pendingRewardCallback = null
            loadingDialog?.dismiss()
            loadingDialog = null
            cancel()
        }
    }

    override fun setListener(hci: HintControlInterface) {
        WeakReference(hci)
    }

    /**
     * Loops over every tab and activates only the one whose position equals l1. For example,
     * selectTab(1) deactivates tabMain, activates tabDaily and puts a new CalendarFragment in
     * R.id.content with the bundle as its arguments. An index with no tab activates nothing and
     * creates no fragment, yet currentTab is still set. When z is false, the tab-click analytics
     * event is not logged.
     */
    fun selectTab(l1: Int, bundle: Bundle? = null, z: Boolean = true) {
        var i = 0
        for (m in tabs) {
            val z1 = l1 == i
            m.first.setActivated(z1)
            if (z1) {
                // A new instance is made on every call, so the replaced fragment's state is not
                // reused. The class needs a public no-argument constructor.
                val fragment = m.second.newInstance() as Fragment
                fragment.arguments = bundle

                val supportFragmentManager = supportFragmentManager
                // Committing after state is saved would throw. In that case the switch is skipped,
                // but the tab highlight and currentFragment still change.
                if (!supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.content, fragment)
                        .commit()
                }

                currentFragment = fragment
                if (z) {
                    val bundle1 = Bundle()
                    bundle1.putString("tab", m.third)
                    EventTracker.logEvent(bundle1, "PaintingTaskListActivity_onClick")
                }
            }
            i++
        }
        this.currentTab = l1
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
    }

    /**
     * Runs in order: binds views and builds the tab list, selects the first tab, attaches billing
     * observers, applies push and page extras, then configures the Board and EventManager
     * singletons and the tab-bar visibility rule.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_painting_task_list)
        var view = findViewById<View>(R.id.content)
        contentFrame = view as FrameLayout
        adBanner = findViewById(R.id.ad_view)
        // An int colour despite the name. Both tabs use it as their inactive text colour.
        val colorStateList = resources.getColor(R.color.tab_text_color_normal)
        view = findViewById<View>(R.id.tab_main)
        view = view as TaskListContainerTabView
        view.activeIcon.setImageResource(R.drawable.tab_library_activated)
        view.inactiveIcon.setImageResource(R.drawable.tab_library_inactivated)
        view.setTabText(R.string.task_list_container_tab_home)
        view.setTabColors(view.resources.getColor(R.color.tab_text_color_library_activated), colorStateList)
        view.setOnClickListener(ActionClickListener(this, 2))
        tabMain = view
        // Position 0 is the main tab, opened with MainFragment and logged as "gallery".
        tabs.add(0, Triple(view, MainFragment::class.java, "gallery"))
        // When daily is disabled, the tab is hidden and gets no click listener, but it is still
        // added at position 1 below.
        if (StartupConfig.enableDaily) {
            view = findViewById(R.id.tab_daily)
            view = view as TaskListContainerTabView
            view.activeIcon.setImageResource(R.drawable.tab_daily_activated)
            view.inactiveIcon.setImageResource(R.drawable.tab_daily_inactivated)
            view.setTabText(R.string.daily_challenges)
            view.setTabColors(
                view.getResources().getColor(R.color.tab_text_color_daily_activated),
                colorStateList
            )
            view.setOnClickListener(app.ui.actions.ActionClickListener(this, 2))
            tabDaily = view
        } else {
            tabDaily = (findViewById<View>(R.id.tab_daily) as TaskListContainerTabView).apply {
                visibility = View.GONE
            }
        }
        // The daily tab is added even when hidden, so index 1 always resolves to
        // CalendarFragment.
        tabs.add(1, Triple(tabDaily, CalendarFragment::class.java, "daily"))
        val installDays = (System.currentTimeMillis() - NumberPuzzleApplication.getInstallTime()) / 86400000
        // Opens the main tab without logging a click. A key_move_to_page extra further down may
        // replace it right away with a second fragment.
        selectTab(0, null, false)
        viewTabShadow = findViewById(R.id.iv_tab_shadow)
        viewTabBg = findViewById(R.id.iv_tab_bg)
        lifecycle.addObserver(adBanner)
        applyKeepScreenOn()
        // Writes today's date only when the stored string is empty, so a date saved earlier is
        // kept.
        if (PuzzleUtil.getStringPref(this, "prefAchieveIgnoreDate").equals("", false)) {
            PuzzleUtil.saveString(this, "prefAchieveIgnoreDate", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
        }
        // The ViewModel is scoped to this activity. Its three LiveData streams are observed with
        // this lifecycle, so delivery stops when the activity is destroyed.
        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        mBillingViewModel.purchaseStatus.observe(this, CallbackObserverA(BillingObserver(this), 0))
        mBillingViewModel.modifiedTime.observe(this, LiveDataObserver(BillingObserverB(this), 2))
        mBillingViewModel.entitlementState.observe(this, ChangeObserver(RemoveAdObserver(this), 1))
        // Bundle.getInt returns 0 for a missing key. So the value is -1 only when there are no
        // extras, and a bundle without targetType still reaches handleIntentTarget, which then
        // ignores type 0.
        val pushTargetType = intent?.extras?.getInt("targetType") ?: -1
        if (pushTargetType != -1) {
            handleIntentTarget(intent)
        }
        val bundleExtra1 = intent?.extras
        if (bundleExtra1 != null) {
            // Forwards the sub-page, sub-key and theme keys to the selected tab. key_from is
            // passed only when it is non-empty, and this tab change is logged.
            val jumpPage = bundleExtra1.getInt("key_move_to_page", -1)
            if (jumpPage != -1) {
                val bundle2 = Bundle()
                val subPageInt = bundleExtra1.getInt("key_move_to_subpage_int", -1)
                if (subPageInt != -1) {
                    bundle2.putInt("key_move_to_subpage_int", subPageInt)
                }
                val subPageKey = bundleExtra1.getString("key_move_to_subpage_key")
                if (subPageKey != null) {
                    bundle2.putString("key_move_to_subpage_key", subPageKey)
                }
                val themeKey = bundleExtra1.getString("key_move_to_sub_theme_key")
                if (themeKey != null) {
                    bundle2.putString("key_move_to_sub_theme_key", themeKey)
                }
                val from = bundleExtra1.getString("key_from") ?: ""
                if (from.length > 0) {
                    bundle2.putString("key_from", from)
                }
                selectTab(jumpPage, bundle2, true)
            }
        }

        PuzzleUtil.getMiscPrefs(this).registerOnSharedPreferenceChangeListener(prefsListener)
        // Queued on the main looper's message queue, so it runs once the queue goes idle after
        // startup.
        Looper.myQueue().addIdleHandler(AutoStartIdleHandler(this))
        val p1 = Board.instance
        // Year/month pairs from December 2021 through the current month.
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val months = ArrayList<Pair<Int, Int>>()
        // The start-year branch is checked first, so that year only ever gives December. With a
        // current month of 3 two years later, the list has 1 + 12 + 3 = 16 pairs.
        for (year in 2021..currentYear) {
            for (month in 1 until 13) {
                if (year == 2021) {
                    if (month == 12) {
                        months.add(Pair(year, month))
                    }
                } else if (year == currentYear) {
                    if (month <= currentMonth) {
                        months.add(Pair(year, month))
                    }
                } else {
                    months.add(Pair(year, month))
                }
            }
        }
        p1.months = months
        p1.tutorials = DebugState.toArrayList(
            arrayOf(
                TutorialData(
                    getString(R.string.daily_challenges_tutorial_1_title),
                    getString(R.string.daily_challenges_tutorial_1_description),
                    R.drawable.img_daily_tutorial_1
                ),
                TutorialData(
                    getString(R.string.daily_challenges_tutorial_2_title),
                    getString(R.string.daily_challenges_tutorial_2_description),
                    R.drawable.img_daily_tutorial_2
                )
            )
        )
        p1.buttonBackground = R.drawable.bg_button_blue
        // 68 dp converted to pixels and truncated to an int.
        p1.topHeight = DebugState.dpToPx(68.0f).toInt()
        p1.topOffset = 0
        p1.topBackground = R.drawable.daily_top_bg
        p1.titleColor = -1
        p1.textColor = Color.parseColor("#444444")
        p1.calendarTitleBgColor = R.color.daily_calendar_title_bg_color
        p1.tutorialBackground = R.drawable.bg_daily_tutorial
        p1.tutorialDotColor = R.color.daily_tutorial_dot_color
        p1.yearTagDrawable = R.drawable.daily_awards_year_tag
        p1.callback = PlaygroundLauncher(this)
        // The LiveData is fetched while holding the GameRecordRepository object as a lock. It is
        // observed afterwards on the main thread.
        val mDailyRecordsLiveData = synchronized(GameRecordRepository) {
            GameRecordProvider.getInstance().getGameRecordDaoAsync().getRecords(GameType.DAILY_CHALLENGES.value)
        }
        // Daily-challenge records are delivered to the Board through DailyRecordsLoader.
        mDailyRecordsLiveData.observe(this, CallbackObserverB(DailyRecordsLoader(p1), 0))

        EventStore.repository.events.observe(this, CallbackObserverA(EventListHandler(this), 1))
        val p2 = EventManager.instance
        p2.tutorials = DebugState.toArrayList(
            arrayOf(
                EventTutorialData(
                    getString(R.string.event_tutorial_1_title),
                    getString(R.string.event_tutorial_1_description),
                    R.drawable.img_event_tutorial_1
                ),
                EventTutorialData(
                    getString(R.string.event_tutorial_2_title),
                    getString(R.string.event_tutorial_2_description),
                    R.drawable.img_event_tutorial_2
                ),
                EventTutorialData(
                    getString(R.string.event_tutorial_3_title),
                    getString(R.string.event_tutorial_3_description),
                    R.drawable.img_event_tutorial_3
                )
            )
        )
        p2.themeColor = Color.parseColor("#C254E8")
        p2.buttonBackground = R.drawable.bg_event_button
        p2.maskColor = Color.parseColor("#66FFFFFF")
        p2.background = R.drawable.bg_event
        p2.reward = RewardData(resources.getString(R.string.reward_title), resources.getString(R.string.reward_description), resources.getString(R.string.reward_btn))
        p2.mainDotColor = R.color.event_main_dot_color
        p2.tutorialButtonBackground = R.drawable.bg_event_tutorial_button
        p2.tutorialBackground = R.drawable.bg_event_tutorial
        p2.tutorialDotColor = R.color.daily_tutorial_dot_color
        p2.emptyImage = R.drawable.img_event_empty
        p2.secondaryTextColor = Color.parseColor("#808080")
        p2.primaryTextColor = Color.parseColor("#FFFFFF")
        p2.backIcon = R.drawable.ic_event_back
        p2.callback = EventNavigationCallbacks(this@MainActivity)
        // The same locked fetch, for event records. They are passed to AdLoadQueue together with
        // the EventManager singleton.
        synchronized(GameRecordRepository) {
            GameRecordProvider.getInstance().getGameRecordDaoAsync().getRecords(GameType.EVENT.value)
        }.observe(this, LiveDataObserver(AdLoadQueue(EventManager.instance, this), 3))
        // Both flags are reset to false each time the activity is created.
        PuzzleUtil.saveBoolean(this, "pref2020HalloweenObtain", false)
        PuzzleUtil.saveBoolean(this, "paintTaskListActivitySkinNotification", false)
        // On any fragment resume, the tab bar, shadow and background are shown only while a
        // visible MainFragment or CalendarFragment is attached. Otherwise all four are hidden.
        // false means child fragments are not watched.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fm, fragment)
                // The loop variable shadows the parameter. Every fragment in the activity's
                // manager is checked, not only the one that just resumed.
                for (fragment in getSupportFragmentManager().fragments) {
                    if (fragment.userVisibleHint && (fragment is MainFragment || fragment is CalendarFragment)) {
                        tabMain.visibility = View.VISIBLE
                        tabDaily.setVisibility(if (StartupConfig.enableDaily) View.VISIBLE else View.GONE)
                        viewTabShadow.setVisibility(View.VISIBLE)
                        viewTabBg.setVisibility(View.VISIBLE)
                        return
                    }
                }
                tabMain.visibility = View.GONE
                tabDaily.setVisibility(View.GONE)
                viewTabShadow.setVisibility(View.GONE)
                viewTabBg.setVisibility(View.GONE)
            }
        }, false)
    }

    /**
     * Stops the reward polling and closes its dialog, flushes reports, and detaches the listeners
     * and callbacks that would otherwise outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardTimer.cancel()
        loadingDialog?.dismiss()
        loadingDialog = null
        EventTracker.flushReports(true)
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
        // Board and EventManager are singletons, so clearing these callbacks drops their
        // references to the destroyed activity.
        Board.instance.callback = null
        EventManager.instance.callback = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // If the intent has no extras, the left side is null, which is not -1, so z is true.
        // handleIntentTarget then returns at once when it finds no extras.
        val z = intent?.extras?.getInt("targetType", -1) != -1
        if (z && intent != null) {
            handleIntentTarget(intent)
        }
        // Works like onCreate's page jump, except that key_from is not forwarded.
        val i = intent?.extras?.getInt("key_move_to_page", -1) ?: -1
        if (i != -1) {
            val bundle = Bundle()
            val i2 = intent?.extras?.getInt("key_move_to_subpage_int", -1) ?: -1
            if (i2 != -1) {
                bundle.putInt("key_move_to_subpage_int", i2)
            }
            val string = intent?.extras?.getString("key_move_to_subpage_key")
            if (string != null) {
                bundle.putString("key_move_to_subpage_key", string)
            }
            val bundleExtra = intent?.extras?.getString("key_move_to_sub_theme_key")
            if (bundleExtra != null) {
                bundle.putString("key_move_to_sub_theme_key", bundleExtra)
            }
            selectTab(i, bundle, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Makes rewardTimer abort at its next tick instead of showing an ad while the activity is
        // paused.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        var z2 = true
        resumed = true
        // Re-applies the immersive full-screen flags on every resume, because the system can clear
        // them while the activity is in the background.
        window.decorView.setSystemUiVisibility(window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or 4 or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        val configHolder = RemoteConfigManager.getInstance()
        // The default map must hold this key as a Boolean for the cast to succeed.
        val z = configHolder.defaultValues["enable_rate_us_dialog"] as Boolean
        // A forced value wins, then the remote value, then the default.
        if (PuzzleUtil.hasPref(RemoteConfigManager.appContext, "prefFirebaseForceValue_enable_rate_us_dialog")) {
            val s = PuzzleUtil.getStringPref(RemoteConfigManager.appContext, "prefFirebaseForceValue_enable_rate_us_dialog")
            // toBoolean gives true only for "true", ignoring case. Any other text gives false, and
            // a null string falls back to the default.
            z2 = s?.toBoolean() ?: z
        } else {
            val remoteConfig = configHolder.remoteConfig
            // Remote values are used only when remote config exists and the value's source is
            // non-zero. Otherwise the default decides.
            if (remoteConfig != null && remoteConfig.getValue("enable_rate_us_dialog").source != 0) {
                val handler = remoteConfig.parameterHandler
                val primary = ParameterHandler.readString(handler.primaryCache, "enable_rate_us_dialog")
                // Primary cache: a true match keeps z2 true and a false match sets it false.
                // Anything else falls to the fallback cache, where only a true match keeps it
                // true. An unmatched or absent fallback logs the key as missing and sets z2 false.
                if (primary != null && ParameterHandler.TRUE_PATTERN.matcher(primary).matches()) {
                    handler.onValueRead(ParameterHandler.readContainer(handler.primaryCache), "enable_rate_us_dialog")
                } else if (primary != null && ParameterHandler.FALSE_PATTERN.matcher(primary).matches()) {
                    handler.onValueRead(ParameterHandler.readContainer(handler.primaryCache), "enable_rate_us_dialog")
                    z2 = false
                } else {
                    val fallback = ParameterHandler.readString(handler.fallbackCache, "enable_rate_us_dialog")
                    if (fallback != null) {
                        if (!ParameterHandler.TRUE_PATTERN.matcher(fallback).matches()) {
                            if (!ParameterHandler.FALSE_PATTERN.matcher(fallback).matches()) {
                                ParameterHandler.logMissing("enable_rate_us_dialog", "Boolean")
                            }
                            z2 = false
                        }
                    } else {
                        ParameterHandler.logMissing("enable_rate_us_dialog", "Boolean")
                        z2 = false
                    }
                }
            } else {
                z2 = z
            }
        }
        // When the resolved flag is true, prefAppContinueClicked is reset to false.
        if (z2) {
            PuzzleUtil.saveBoolean(this, "prefAppContinueClicked", false)
        }
        if (PuzzleUtil.getDefaultPrefs().contains("prefAchieveFinishId")) {
            PuzzleUtil.getMiscPrefs(this).edit().remove("prefAchieveFinishId").apply()
        }
    }

    /**
     * Defaults to keeping the screen on. The flag is cleared only when the auto-lock setting is
     * true.
     */
    fun applyKeepScreenOn() {
        val sp = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (sp.getBoolean("PREF_KEY_SETTINGS_AUTO_LOCK", false)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Type 70 opens the main tab with targetValue and themeKey and logs Push_onClick, but no tab
     * click. themeKey is null when no theme info was sent. The inactive-one-day type only sets
     * dailyChallengeRequested and logs. Any other type does nothing.
     */
    fun handleIntentTarget(intent: Intent) {
        val bundle = intent.extras ?: return
        val pushMsgTargetType = bundle.getInt("targetType")
        if (pushMsgTargetType == 70) {
            val bundle1 = Bundle()
            val targetValue = bundle.getString("targetValue")
            val themeInfo = bundle.getParcelable<PushMsgTargetThemeInfo?>("targetThemeInfo")
            val themeKey = themeInfo?.themeKey

            bundle1.putString("targetValue", targetValue)
            bundle1.putString("themeKey", themeKey)
            selectTab(0, bundle1, false)

            val params = Bundle().apply { putString("type", "normal") }
            EventTracker.logEvent(params, "Push_onClick")
            return
        }
        if (pushMsgTargetType == SplashActivity.inactiveOneDayType) {
            dailyChallengeRequested = true
            val params = Bundle().apply { putString("type", "daily challenge") }
            EventTracker.logEvent(params, "Push_onClick")
        }
    }

    /**
     * The adapter forwards success, status, close and impression to the caller. On error it shows
     * a failure toast instead of forwarding.
     */
    fun showRewardAd(a: AdCallback) {
        AdMediation.getInstance(this).showRewarded(this, RewardCallbackAdapter(a, this))
    }

    /**
     * Clears any earlier waiting callback first. A ready ad is shown immediately. Otherwise the
     * callback is stored, a loading dialog blocks the screen, and rewardTimer decides within 7000
     * ms.
     */
    fun requestRewardAd(t: AdCallback, type: String) {
        pendingRewardCallback = null
        if (AdMediation.getInstance(this).isRewardReady()) {
            showRewardAd(t)
        } else {
            pendingRewardCallback = t
            // Closes any dialog left over from an earlier request so only one is ever shown.
            loadingDialog?.dismiss()

            val inflater = layoutInflater
            val builder = android.app.AlertDialog.Builder(this)
            val dialogView: View = inflater.inflate(R.layout.fragment_loading_dialog, null)
            builder.setView(dialogView)
            // Not cancelable, so the dialog stays until rewardTimer dismisses it or the activity
            // is destroyed.
            builder.setCancelable(false)

            loadingDialog = builder.create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }

            rewardTimer.start()
        }
    }

    companion object {
        const val MSG_WHAT = 0

        /** The tab MainActivity opens first (the main tab). */
        const val initialTab = 0

        // Turns ads off (and tears the banner down) once the user has removed them.
        @JvmStatic
        fun updateAdRemoved(activity: MainActivity, removed: Boolean) {
            val adMediation = AdMediation.getInstance(activity)
            val adsEnabled = !removed
            // The global flag changes, and ads are released, only when the state actually flips,
            // so repeated calls with the same value do nothing here.
            if (AdMediation.adsEnabled != adsEnabled) {
                AdMediation.adsEnabled = adsEnabled
                if (!adsEnabled) {
                    adMediation.releaseAds()
                }
            }
            // Runs on every call where removed is true. The banner is hidden and destroyed, and
            // adBanner must already be bound by onCreate. A false value does not bring it back.
            if (removed) {
                val adBanner = activity.adBanner
                adBanner.visibility = View.GONE
                adBanner.onDestroy()
            }
        }
    }
}
