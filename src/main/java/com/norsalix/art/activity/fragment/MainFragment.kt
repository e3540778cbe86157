/*
 * Runs the home screen: it inflates the main layout, binds its views, attaches click helpers and
 * loads three view models (playground, score, contest) whose LiveData feeds observers that repaint
 * the screen. Startup work that may open dialogs goes into pendingActions and is run one entry at
 * a time by runPendingAction, gated by queueStarted and guideShowing; closing the lucky box dialog
 * runs the next entry. onViewCreated also settles last week's contest score, restores the saved
 * contest players, and picks a reward tier from the player's rank. Flags in the "misc_prefs"
 * shared preferences record the first guide, the first finished game and the store visit day.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import app.push.PuzzleUtil
import app.prefs.PrefsCache
import app.ui2.BoostersFragment
import app.ui2.ContestTextObserver
import app.ui2.ContestDayObserver2
import app.ui2.ContestRewardAction
import app.ui2.ContestStateObserver
import app.ui2.CoinCountObserver
import app.ui2.HighestScoreObserver
import app.ui2.MainContestObserver
import app.ui2.MainEntranceClickListener
import app.ui2.MainEventNewGameClickListener
import app.ui2.MainFragmentClickListener
import app.ui2.MainFragmentRefreshAction
import app.ui2.MainIdleHandler
import app.ui2.MenuClickListener
import app.ui2.NavClickListener
import app.ui2.ParentButtonClickListener
import app.ui2.AdEnterCallback
import app.ui2.LuckyButtonAnimListener
import app.ui2.StoreFragment
import app.ui2.GuideFragment
import app.event2.DialogClickHandler
import app.contest.ContestCountdown
import app.contest.LuckyBoxReward
import app.contest.LuckyBoxReward.LuckyBoxRewardUtil
import app.event.EventManager
import app.support.SoundPlayer
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory
import app.playground.viewmodel.ContestViewModel
import app.playground.viewmodel.ContestViewModelFactory
import billing.BillingViewModel
import ads.revenue.AnalyticsReporter
import app.ads.AdSkipHelper
import mediation.AdMediation
import kotlin.runtime.AppContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.ContestInfo
import com.norsalix.art.model.GameType
import com.norsalix.art.view.ContestEntranceView
import com.norsalix.art.view.DailyChallengesEntranceView
import com.norsalix.art.view.EventEntranceView
import java.util.Calendar
import java.util.LinkedList

class MainFragment : Fragment() {
    /**
     * Stage value copied from playgroundModel.stage in onViewCreated; stays 0 when that LiveData
     * or its value is null.
     */
    @JvmField
    var latestCount = 0
    /**
     * Reread in onStart from PREF_KEY_SETTINGS_SOUNDS (default true) and checked by playClickSound
     * before any sound plays.
     */
    var soundsEnabled = true
    /**
     * All three view models are assigned in onViewCreated with the activity as owner, so they
     * outlive a recreated fragment view.
     */
    lateinit var playgroundModel: PlaygroundViewModel
    lateinit var coinViewModel: ScoreViewModel
    lateinit var contestViewModel: ContestViewModel
    /**
     * These lateinit views are bound in onViewCreated; onStart's record callback and onStop use
     * continueButton, newGameButton and luckyButton, which relies on the fragment lifecycle
     * running onViewCreated first.
     */
    lateinit var luckyButton: LottieAnimationView
    lateinit var luckyRemainText: TextView
    lateinit var luckyRemainImage: View
    lateinit var luckyFreeText: TextView
    lateinit var dailyEntranceView: DailyChallengesEntranceView
    lateinit var eventEntranceView: EventEntranceView
    lateinit var entranceFree: View
    lateinit var contestEntranceView: ContestEntranceView
    lateinit var highestScoreText: AppCompatTextView
    lateinit var coinCountText: TextView
    lateinit var newGameButton: AppCompatButton
    lateinit var continueButton: AppCompatButton
    lateinit var settingsButton: AppCompatImageButton
    lateinit var trophyImage: AppCompatImageView
    lateinit var awardsImage: AppCompatImageView
    lateinit var storeGroup: View
    lateinit var storeItem: View
    lateinit var gameSoundPlayer: SoundPlayer
    /**
     * Holds a drawable resource id chosen by the rank tier in onViewCreated, not a count; 0 when
     * the rank is 0 or above 100.
     */
    var rewardCount: Int = 0
    /**
     * Four amounts for the rank tier, e.g. rank 2 gives 10, 3, 2, 300; all zeros when no tier
     * applies.
     */
    var rewardList: MutableList<Int> = mutableListOf(0, 0, 0, 0)
    /**
     * FIFO of startup actions; nullable entries are tolerated and skipped by runPendingAction.
     */
    var pendingActions = LinkedList<(() -> Unit)?>()
    /**
     * Set by whichever enqueue starts the queue first; later enqueues only append and wait for
     * another runPendingAction call, such as the one in the lucky box dialog's ON_DESTROY.
     */
    var queueStarted = false
    /**
     * Set when the first-launch guide is shown; while it is true runPendingAction leaves the queue
     * untouched.
     */
    var guideShowing = false
    @JvmField
    var lastUpdateTime = 0L

    /**
     * Cleared in onDestroyView so no entry outlives the view it was built for.
     */
    var viewCache = mutableMapOf<Any, Any>()

    /**
     * Inflates without attaching; the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * The record check's callback restyles the buttons: with a saved game, continue is shown and
     * new game gets a white background with #549EFE text; without one, continue is gone and new
     * game is blue with white text.
     */
    override fun onStart() {
        super.onStart()
        // A detached fragment returns here, so neither the button state nor soundsEnabled is
        // refreshed.
        val activity = activity ?: return
        PlaygroundViewModel.checkRecordExists(fun(exists: Boolean) {
            continueButton.run { visibility = if (exists) View.VISIBLE else View.GONE }
            if (exists) {
                newGameButton.run { background = this@MainFragment.resources.getDrawable(R.drawable.bg_button_white) }
                newGameButton.run { setTextColor(Color.parseColor("#549EFE")) }
            } else {
                newGameButton.run { background = this@MainFragment.resources.getDrawable(R.drawable.bg_button_blue) }
                newGameButton.run { setTextColor(Color.WHITE) }
            }
        })
        val settingsPrefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        soundsEnabled = settingsPrefs.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true)
    }

    /**
     * Cancels the lucky button animation and marks prefDefaultFirstTimeFinishedGame true, which on
     * later runs shows the daily entrance and lets updateEventEntrance through its gate.
     */
    override fun onStop() {
        super.onStop()
        val activity = activity ?: return
        luckyButton.cancelAnimation()
        val sdk = Build.VERSION.SDK_INT
        // Below Android O the flag goes through PrefsCache; from O up it is written straight to
        // "misc_prefs" with an asynchronous apply.
        if (sdk < Build.VERSION_CODES.O) {
            PrefsCache.putBooleanIn("misc_prefs", "prefDefaultFirstTimeFinishedGame", true)
        } else {
            val misc = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            misc.edit().putBoolean("prefDefaultFirstTimeFinishedGame", true).apply()
        }
    }

    /**
     * Order matters: the guide and refresh action are queued first, views are bound next, then
     * view models, contest state, sounds, the idle handler and the delayed lucky animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns when not attached; the blocks below also guard with getActivity()?.run and skip
        // themselves when it is null.
        val activity = activity ?: return
        getActivity()?.run{
            val miscPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

            // Show guide for first launch
            if (!miscPrefs.getBoolean("PREF_KEY_SHOWN_GUIDE", false)) {
                guideShowing = true
                val activity = getActivity()
                if (activity != null) {
                    val fm = activity.supportFragmentManager
                    val tx = fm.beginTransaction()
                    // Arguments are enter, exit, pop enter and pop exit: the guide slides in and
                    // slides out when popped.
                    tx.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
                    tx.replace(R.id.content, GuideFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_FROM", "FROM_FIRST_LAUNCH")
                        }
                    })
                    // Kept on the back stack so Back returns to this screen.
                    tx.addToBackStack(null)
                    tx.commit()
                    // The flag is stored right after commit, so the guide is shown only once even
                    // if the user leaves it early.
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk < Build.VERSION_CODES.O) {
                        PrefsCache.putBooleanIn("misc_prefs", "PREF_KEY_SHOWN_GUIDE", true)
                    } else {
                        val misc = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        misc.edit().putBoolean("PREF_KEY_SHOWN_GUIDE", true).apply()
                    }
                }
            }

            // Check if the user already collected the daily lucky reward
            if (!LuckyBoxReward.LuckyBoxRewardUtil.isRewardedToday()) {
                // Removing earlier refresh actions first keeps at most one in the queue, e.g.
                // after the view is recreated twice in a day.
                pendingActions.removeAll { it is MainFragmentRefreshAction }
                pendingActions.add(MainFragmentRefreshAction(this@MainFragment))

                // The first enqueue starts the queue; inside this run block this@MainFragment is
                // the fragment, not the activity.
                if (!queueStarted) {
                    queueStarted = true
                    runPendingAction()
                }
            }
        }
        getActivity()?.run {
            luckyButton = view.findViewById(R.id.btn_lucky)
            luckyRemainText = view.findViewById(R.id.tv_lucky_remain)
            luckyRemainImage = view.findViewById(R.id.img_lucky_remain)
            luckyFreeText = view.findViewById(R.id.tv_lucky_free)
            dailyEntranceView = view.findViewById(R.id.daily_entrance_view)
            eventEntranceView = view.findViewById(R.id.event_entrance_view)
            entranceFree = view.findViewById(R.id.entrance_free)
            contestEntranceView = view.findViewById(R.id.contest_entrance_view)
            settingsButton = view.findViewById(R.id.btn_settings)
            continueButton = view.findViewById(R.id.btn_continue)
            newGameButton = view.findViewById(R.id.btn_new_game)
            trophyImage = view.findViewById(R.id.iv_trophy)
            highestScoreText = view.findViewById(R.id.tv_highest_score)
            awardsImage = view.findViewById(R.id.iv_awards)
            storeGroup = view.findViewById(R.id.coin_count)
            coinCountText = storeGroup.findViewById(R.id.count)
            storeItem = view.findViewById(R.id.shop_item)
            // True only when the "from" argument equals "guide"; missing arguments give false.
            val showDaily = arguments?.getString("from") == "guide"

            val counter = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // Otherwise the daily entrance keeps the visibility set in the layout.
            if (counter.getBoolean("prefDefaultFirstTimeFinishedGame", false) || showDaily) {
                dailyEntranceView.visibility = View.VISIBLE
            }

            // Lucky widgets follow the play count: 0 hides the button, remaining text and image; 8
            // hides the remaining text and image and shows the free text; e.g. 3 shows the button,
            // text "3" and the image. openLuckyBox repeats these rules on close, so keep both in
            // step.
            luckyButton.setOnClickListener(MainFragmentClickListener(this@MainFragment, 0))
            luckyButton.visibility =
                if (LuckyBoxRewardUtil.resolvePlayCount() == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            with(luckyRemainText) {
                visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 0 || LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            with(luckyRemainImage) {
                visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 0 || LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            with(luckyFreeText) {
                visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            luckyRemainText.text = LuckyBoxRewardUtil.resolvePlayCount().toString()
            // Inside this run block this and this@run are the activity and this@MainFragment is
            // the fragment, so each helper gets the owner written at its call.
            storeGroup.setOnClickListener(DialogClickHandler(this@MainFragment, this, 2))
            storeItem.setOnClickListener(NavClickListener(this@MainFragment, this, 1))
            dailyEntranceView.setOnClickListener(MainEntranceClickListener(this@MainFragment, this))
            eventEntranceView.setOnClickListener(MainEventNewGameClickListener(this, this@MainFragment))
            contestEntranceView.setOnClickListener(MainFragmentClickListener(this@MainFragment, 1))
            awardsImage.setOnClickListener(ParentButtonClickListener(this@run, 2))
            settingsButton.setOnClickListener(MenuClickListener(this@run, 1))
            continueButton.setOnClickListener(MainEntranceClickListener(this@run, this@MainFragment))
            newGameButton.setOnClickListener(MainEventNewGameClickListener(this@MainFragment, this@run))

            AnalyticsReporter.logEvent("HomeActivity_onCreate")
        }

        getActivity()?.run {
            val application = application
            var factory: ViewModelProvider.Factory = PlaygroundViewModelFactory(application)
            // Scoped to the activity, while BillingViewModel below is scoped to this fragment.
            playgroundModel = ViewModelProvider(this, factory)[PlaygroundViewModel::class.java]
            playgroundModel.stage?.value?.let { latestCount = it }
            // Observers use viewLifecycleOwner, so they stop at onDestroyView and are added again
            // for a new view.
            playgroundModel.highScoreSource.value.observe(viewLifecycleOwner, HighestScoreObserver(this@MainFragment))
            var billingViewModel = ViewModelProvider(this@MainFragment).get(BillingViewModel::class.java)

            // Coins
            factory = ScoreViewModelFactory(application)
            coinViewModel = ViewModelProvider(this, factory)[ScoreViewModel::class.java]
            coinViewModel.scoreLiveData.observe(viewLifecycleOwner, CoinCountObserver(this@MainFragment))

            // Contest
            val contestViewModelFactory = ContestViewModelFactory(application)
            contestViewModel = ViewModelProvider(this, contestViewModelFactory)[ContestViewModel::class.java]

            // When ContestCountdown.containLastContestDay(now, lastTime) is false, last week's
            // score is rewritten: PREF_KEY_CONTEST_REMAIN (default 0) if lastTime is in the
            // current contest, else -1; then the contest data is saved as 0 and the rank set to 0.
            val lastTimeGetContestScore =
                PuzzleUtil.readLongPref(this, "prefLastTimeGetContestScore")
            val lastTime = Calendar.getInstance().apply { this.timeInMillis = lastTimeGetContestScore }
            val currentTime = Calendar.getInstance()
            if (!ContestCountdown.containLastContestDay(currentTime, lastTime)) {
                if (ContestCountdown.isInCurrentContest(lastTime)) {
                    PuzzleUtil.saveInt(
                        this@run, PuzzleUtil.getIntPref("PREF_KEY_CONTEST_REMAIN", 0),
                        "prefGetContestLastweekScore"
                    )
                } else {
                    // -1 marks no score for last week and later turns off the reward calculation.
                    PuzzleUtil.saveInt(
                        this@run, -1,
                        "prefGetContestLastweekScore"
                    )
                }
                ContestCountdown.contestDataLazy.value.save(0)
                contestViewModel.updateRank(0)
            }

            // Contests are loaded once here and passed to ContestStateObserver along with the
            // LiveData.
            val contests = contestViewModel.loadContests()
            contestViewModel.contestsLazy.value.observe(viewLifecycleOwner, ContestStateObserver(this@MainFragment, contests))
            contestViewModel.rankLive.observe(viewLifecycleOwner, MainContestObserver(this@MainFragment))
            contestViewModel.lastResultLazy.value.observe(viewLifecycleOwner, ContestTextObserver(this@MainFragment))

            // Restore the participants of the last contest, dropping them once they are outdated
            var user: ArrayList<ContestInfo>? = contestViewModel.lastContestUsers
            if (user == null) {
                val savedUsers = PuzzleUtil.getMiscPrefs(AppContextHolder.getContext())
                    .getString("prefLastContestUser", "") ?: ""
                if (savedUsers != "") {
                    user = ContestViewModel.parseUsers(savedUsers)
                    val lastUpdate = PuzzleUtil.readLongPref(
                        AppContextHolder.getContext(), "prefContestUserLastGameLastTimeUpdate"
                    )
                    // A stored 0 passes this check only if contestStartTime() is 0 or less; then
                    // updateUsers is skipped but the timestamp and users are still saved.
                    if (lastUpdate >= ContestCountdown.contestStartTime()) {
                        if (lastUpdate != 0L) {
                            val now = Calendar.getInstance().apply { timeInMillis = ContestCountdown.now() }
                            val lastUpdateCalendar = Calendar.getInstance().apply { timeInMillis = lastUpdate }
                            // Moves the stored players forward from the last update to now before
                            // they are saved again.
                            ContestViewModel.updateUsers(user, now, lastUpdateCalendar)
                        }
                        // The update time is set to now so the next restore advances the players
                        // only from this point.
                        PuzzleUtil.saveLong(
                            AppContextHolder.getContext(), "prefContestUserLastGameLastTimeUpdate",
                            ContestCountdown.now()
                        )
                        PuzzleUtil.saveString(
                            AppContextHolder.getContext(), "prefLastContestUser",
                            ContestViewModel.serializeUsers(user)
                        )
                        contestViewModel.lastContestUsers = user
                    } else {
                        user = null
                    }
                }
            }
            // -1 is the default and the marker written above for no score.
            val lastWeekScore =
                PuzzleUtil.getIntPref(this, -1, "prefGetContestLastweekScore")
            if (user != null && lastWeekScore != -1) {
                // A null activity gives an empty list, so the index below is -1, rank 0 and the
                // zero tier.
                val contestUsers = if (getActivity() == null) {
                    mutableListOf<ContestInfo>()
                } else {
                    val userData = user.toMutableList()
                    // The player's entry uses prefUserName (default "YOU") and prefAvatarNum
                    // (default 1) with last week's score.
                    val current =
                        ContestInfo(getActivity()?.applicationContext?.getSharedPreferences("misc_prefs",
                            Context.MODE_PRIVATE)?.getString("prefUserName", "YOU") ?: "YOU",
                            avatar = getActivity()?.applicationContext?.getSharedPreferences("misc_prefs",
                                Context.MODE_PRIVATE)?.getInt("prefAvatarNum", 1) ?: 1,
                            score = lastWeekScore)
                    // Inserted first, then sorted by score descending; the sort is stable, so ties
                    // keep the player ahead. E.g. scores 120 and 90 with the player at 100 give
                    // rank 2.
                    userData.add(0, current)
                    userData.sortWith(compareByDescending { it.score })
                    userData
                }

                // Index of the first entry whose isUser is true; -1 when none, giving rank 0.
                val index: Int = contestUsers.map {user -> return@map user.isUser }.indexOf(true)
                val rank = index + 1
                // Tiers: rank 1, 2 and 3 get their own lists and gift drawables, 4 to 10 get
                // (5,0,0,0), 11 to 100 get (1,0,0,0), anything else zeros and drawable 0.
                val reward = when {
                    rank == 1 -> mutableListOf(15, 5, 3, 500) to R.drawable.competition_gift_no1
                    rank == 2 -> mutableListOf(10, 3, 2, 300) to R.drawable.competition_gift_no2
                    rank == 3 -> mutableListOf(5, 2, 1, 200) to R.drawable.competition_gift_no3
                    rank in 4..10 -> mutableListOf(5, 0, 0, 0) to R.drawable.hintx5_no_bg
                    rank in 11..100 -> mutableListOf(1, 0, 0, 0) to R.drawable.hintx1_no_bg
                    else -> mutableListOf(0, 0, 0, 0) to 0
                }
                rewardList = reward.first
                rewardCount = reward.second

                // The reward action is queued only when prefLastTimeGetContestRewards (0 when
                // unset) is outside the current contest; unlike the refresh action it is appended
                // without removing earlier copies.
                getActivity()?.applicationContext?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)?.let {
                    val lastTimeRewards = it.getLong("prefLastTimeGetContestRewards", 0L)
                    if (!ContestCountdown.isInCurrentContest(Calendar.getInstance().apply { timeInMillis = lastTimeRewards })) {
                        pendingActions.add(ContestRewardAction(this@MainFragment))
                        if (!queueStarted) {
                            queueStarted = true
                            runPendingAction()
                        }
                    }
                }
            }
            contestViewModel.lastPlayLazy.value.observe(viewLifecycleOwner, ContestDayObserver2(this@MainFragment))
        }

        // Sounds
        getActivity()?.run {
            // Sounds are loaded now so playClickSound can play later without loading.
            gameSoundPlayer = SoundPlayer(this)
            gameSoundPlayer.loadSounds(this)
        }

        // Runs when this thread's message queue goes idle; whether it stays registered depends on
        // what its queueIdle returns.
        val fetchQueue = MainIdleHandler(this)
        Looper.myQueue().addIdleHandler(fetchQueue)

        // Hide the free entrance once the store was entered today
        val today = Calendar.getInstance()
        val storeEnterTime = Calendar.getInstance()
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).run {
            storeEnterTime.timeInMillis = getLong("prefEnterStoreTime", 0L)
            if (AdSkipHelper.isSameDay(today, storeEnterTime)) {
                entranceFree.visibility = View.GONE
            }
        }

        // The listener is attached before the delayed start, which plays the lucky animation after
        // 3000 ms; onStop cancels it.
        luckyButton.addAnimatorListener(LuckyButtonAnimListener(this@MainFragment))

        luckyButton.postDelayed({ luckyButton.playAnimation() }, 3000L)
    }

    /**
     * Replaces R.id.content with a fresh normal game (KEY_CONTINUE false) and keeps this screen on
     * the back stack.
     */
    fun startNewGame() {
        val activity = getActivity() ?: return
        val fm = activity.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
        tx.replace(R.id.content, PlaygroundFragment().apply {
            arguments = Bundle().apply {
                putBoolean("KEY_CONTINUE", false)
                putInt("KEY_GAME_TYPE", GameType.NORMAL.ordinal)
            }
        })
        tx.addToBackStack(null)
        tx.commit()
    }

    /**
     * Same as startNewGame but passes KEY_CONTINUE true so the playground resumes the saved
     * record.
     */
    fun continueGame() {
        val activity = getActivity() ?: return
        val fm = activity.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
        tx.replace(R.id.content, PlaygroundFragment().apply {
            arguments = Bundle().apply {
                putBoolean("KEY_CONTINUE", true)
                putInt("KEY_GAME_TYPE", GameType.NORMAL.ordinal)
            }
        })
        tx.addToBackStack(null)
        tx.commit()
    }

    /**
     * The triple is passed unchanged to PlaygroundFragment.newInstance; only the transaction setup
     * is shared with the other game openers.
     */
    fun openPlaygroundLevel(data: Triple<Int, Int, Int>) {
        val activity = getActivity() ?: return
        val fm = activity.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
        tx.replace(R.id.content, PlaygroundFragment.newInstance(data))
        tx.addToBackStack(null)
        tx.commit()
    }

    /**
     * Exposed to Java as showStore. The store dialog's ON_DESTROY rechecks prefEnterStoreTime, so
     * a store visit today hides the free entrance once the dialog is gone; the other lifecycle
     * callbacks are empty.
     */
    @JvmName("showStore")
    fun openStore(activity: FragmentActivity) {
        val store = StoreFragment.Factory.newInstance("home")
        store.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                val today = Calendar.getInstance()
                val storeEnterTime = Calendar.getInstance()
                val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                storeEnterTime.timeInMillis = prefs.getLong("prefEnterStoreTime", 0L)
                if (AdSkipHelper.isSameDay(today, storeEnterTime)) {
                    entranceFree.visibility = View.GONE
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
            }
        })
        store.show(activity.supportFragmentManager, "store")
    }

    /**
     * Shows the boosters dialog marked as opened from home. Its ON_DESTROY reapplies the
     * play-count rules from onViewCreated and then calls runPendingAction, which is how the queue
     * moves to its next action after the dialog closes.
     */
    fun openLuckyBox() {
        val activity = getActivity() ?: return
        val fm = activity.supportFragmentManager
        val dialog = BoostersFragment().apply {
            arguments = Bundle().apply{
                putString("extra_from", "home")
            }
        }
        dialog.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                luckyButton.visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                with(luckyRemainText) {
                    visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 0 || LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                with(luckyRemainImage) {
                    visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 0 || LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                with(luckyFreeText) {
                    visibility = if (LuckyBoxRewardUtil.resolvePlayCount() == 8) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                luckyRemainText.text = LuckyBoxRewardUtil.resolvePlayCount().toString()
                runPendingAction()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
            }
        })
        dialog.show(fm, "lucky_box")
    }

    /**
     * Opens the contest screen as a full replacement of R.id.content on the back stack, not as a
     * dialog; its ON_DESTROY refreshes the contest entrance.
     */
    fun openContest() {
        val activity = getActivity() ?: return
        val fm = activity.supportFragmentManager
        val dialog = ContestFragment().apply {
            arguments = Bundle().apply { putBoolean("from_game", false) }
        }
        dialog.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                with(contestEntranceView) {
                    val lastTimeGetRewards = PuzzleUtil.readLongPref(context, "prefLastTimeGetContestRewards")
                    // If rewards are not claimed, the badge hides only when
                    // containLastContestDay(lastRewardsTime, now) holds; if they are claimed it
                    // always hides.
                    if (!rewardsClaimed) {
                        val lastRewardsTime = Calendar.getInstance().apply { timeInMillis = lastTimeGetRewards }
                        val currentTime = Calendar.getInstance()
                        if (ContestCountdown.containLastContestDay(lastRewardsTime, currentTime)) {
                            rewardBadge.visibility = View.GONE
                        }
                    } else {
                        rewardBadge.visibility = View.GONE
                    }
                    // Avatar 0 means not loaded: it is reread from prefAvatarNum, and a stored 0
                    // shows avatar 1 while avatarNum stays 0, so the next close reads it again.
                    if (avatarNum == 0) {
                        val avatarId = PuzzleUtil.getIntPref(context, 0, "prefAvatarNum")
                        avatarNum = avatarId

                        avatarImage.setImageResource(ContestInfo.getUserAvatar(if (avatarId == 0) 1 else avatarId))
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
            }
        })
        fm.beginTransaction().also {
            it.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
            it.replace(R.id.content, dialog)
            it.addToBackStack(null)
            it.commit()
        }
    }

    fun playClickSound() {
        if (soundsEnabled) {
            gameSoundPlayer.playSound("clickButton")
        }
    }

    /**
     * Does nothing until prefDefaultFirstTimeFinishedGame is true and an activated event exists;
     * then the entrance becomes visible even if currentEvent returns null.
     */
    fun updateEventEntrance() {
        val act = activity ?: return
        if (PuzzleUtil.getBooleanPref(act, "prefDefaultFirstTimeFinishedGame", false)) {
            val manager = EventManager.instance
            val eventList = manager.eventList
            if (eventList.getActivatedEvent(act) != null) {
                eventEntranceView.refreshLeftTime()
                val e = manager.currentEvent(act)
                if (e != null) {
                    val title = e.title
                    eventEntranceView.titleView.text = title

                    val millis = PuzzleUtil.getLongPref(act, "prefLastTimeShowHomeAnimation")
                    val lastTime = Calendar.getInstance()
                    lastTime.timeInMillis = millis
                    val currentTime = Calendar.getInstance()
                    // Plays the gift animation when the last shown time is on another calendar
                    // day, comparing year and day of year; repeatCount 1 plays it twice. This
                    // method does not update that time.
                    if (lastTime.get(Calendar.YEAR) != currentTime.get(Calendar.YEAR)
                        || lastTime.get(Calendar.DAY_OF_YEAR) != currentTime.get(Calendar.DAY_OF_YEAR)) {
                        eventEntranceView.giftLottieView.repeatCount = 1
                        eventEntranceView.giftLottieView.playAnimation()
                    }
                }
                eventEntranceView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * While guideShowing is true the queue is left intact. Otherwise entries are popped in order,
     * nulls dropped, and only the first non-null action runs; e.g. [null, A, B] drops null, runs A
     * and leaves B for the next call.
     */
    fun runPendingAction() {
        if (guideShowing) {

        } else {
            // Runs the first queued action only; the rest wait for the next call
            while (!pendingActions.isEmpty()) {
                val action = pendingActions.pop()
                if (action != null) {
                    action.invoke()
                    break
                }
            }
        }
    }

    /**
     * Instance form of the companion method, so Kotlin callers can use it on the fragment and Java
     * can call the static one.
     */
    fun enterGameWithAd() = enterGameWithAd(this)

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun enterGameWithAd(mainFragment: MainFragment) {
            with(mainFragment) {
                // This return leaves enterGameWithAd itself, since with is inline.
                val activity = getActivity() ?: return
                if (!AdMediation.adsEnabled) {
                    startNewGame()
                    return
                }

                if (!AdSkipHelper.shouldShowAd(activity, "ad_enter_game")
                    || !AdMediation.getInstance(activity).isInterstitialReady()) {
                    startNewGame()
                    return
                }

                AdMediation.getInstance(activity).showInterstitial(activity, AdEnterCallback(this, activity))
                AnalyticsReporter.logEvent("Inter_EnterGame_Show")
            }
        }
    }

}
