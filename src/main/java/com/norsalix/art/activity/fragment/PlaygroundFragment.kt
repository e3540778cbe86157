/*
 * Runs the board screen of the number game: it binds the layout's views, shares view models with
 * the host activity, and plays the board, reward, hammer, score and stage animations.
 * onViewCreated picks a start path from the game-type argument: continue or start a normal game,
 * load a daily challenge, or load an event puzzle. Records load on an RxJava io thread and arrive
 * on the main thread. The view model's LiveData then drives observers that call back into this
 * fragment's public members. One main-thread Handler carries the idle-hint and double-hint timers:
 * onStart posts them, onStop saves the game and removes them, and onDestroyView cancels the
 * animators and releases the sound pool. When a stage ends, finishStage shows either the game-over
 * dialog or a result screen matching the game type.
 */
package com.norsalix.art.activity.fragment

import action.HammerRunnable
import mediation.AdMediation
import ads.revenue.AnalyticsReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import billing.BillingViewModel
import app.ui.actions.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.ItemDifficulty
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.model.GameRecord
import com.norsalix.art.model.GameType
import com.norsalix.art.model.PlaygroundDataList
import com.norsalix.art.view.ContestEntranceView
import com.norsalix.art.view.GameOverView
import com.norsalix.art.view.NewStageView
import com.norsalix.art.view.PlaygroundView
import com.norsalix.art.view.RemoveLineAnimationView
import app.ads.AdSkipHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.calendar.ui.ActionClickListener as HintClickListener
import app.contest.AppServices
import app.support.SoundPlayer
import app.ui2.AddCountObserver2
import app.ui2.CoinCountObserver2
import app.ui2.MenuClickListener as ContestClickListener
import app.ui2.ContestDayObserver
import app.ui2.ContestEntranceObserver
import app.ui2.ContestTextObserver2
import app.ui2.DailyFinishFragment
import app.ui2.DispatchClickListener
import app.ui2.DoubleHintDialog
import app.ui2.EliminateAnimationListener
import app.ui2.FinishFragment
import app.ui2.FinishFragment2
import app.ui2.ViewAnimUpdateListener as FragmentAnimatorUpdater
import app.ui2.FreeItemDialog
import app.ui2.ShuffleAdAction as FreeItemRewardAction
import app.ui2.GameOverDialogFragment
import app.ui2.HammerCountObserver
import app.ui2.HighestScoreObserver2
import app.ui2.HintCountObserver
import app.ui2.HintRewardAnimatorListener
import app.ui2.PlaygroundAnimatorUpdater
import app.ui2.PlaygroundBackClickListener
import app.ui2.PlaygroundDataObserver
import app.ui2.PlaygroundHammerClickListener
import app.ui2.PlaygroundHintClickListener
import app.ui2.PlaygroundLineListener
import app.ui2.PlaygroundRunnable
import app.ui2.PlaygroundScoreObserver
import app.ui2.PlaygroundShuffleClickListener
import app.ui2.RefillDialog
import app.ui2.FadeAnimatorListener as RewardAnimationListener
import app.ui2.RewardedAdCallback
import app.ui2.ScoreAnimatorUpdater
import app.ui2.ShuffleCountObserver
import app.ui2.StageChangeObserver
import app.ui2.StoreFragment
import app.ui2.TargetScoreObserver
import app.ui2.TextAnimationListener as TextAlphaUpdater
import app.ui2.RewardAlphaAnimator as TextFadeUpdater
import app.ui2.ViewAnimatorUpdater
import app.push.PuzzleUtil
import app.playground.viewmodel.ContestViewModel
import app.playground.viewmodel.ContestViewModelFactory
import app.playground.viewmodel.DailyLoadObserver
import app.playground.viewmodel.DailyRecordLoader
import app.playground.viewmodel.EventLoadObserver
import app.playground.viewmodel.EventRecordLoader
import app.playground.viewmodel.NormalRecordLoader
import app.playground.viewmodel.PlaygroundLoadObserver
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory
import java.util.Calendar
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Listeners, observers and runnables are built with this fragment as an argument, so the state
 * they read and change lives in public fields. Every lateinit view, view model and the sound
 * player is assigned in onViewCreated, and reading one before then throws
 * UninitializedPropertyAccessException.
 */
class PlaygroundFragment : Fragment() {

    /**
     * Obtained with the activity as owner, so board, stage and score outlive this fragment's view.
     * onViewCreated swaps in new LiveData for stage, board and score when the requested game type
     * differs from the model's.
     */
    lateinit var playgroundModel: PlaygroundViewModel

    var isEliminating = false
    /**
     * Copied from the model's stage on the normal-game paths only. The analytics bundles report
     * "1" while it is null.
     */
    @JvmField var stageNumber: Int? = null

    var isHammerActive = false
    var isShuffleAnimating = false
    var isNewStageShowing = false
    var isGameOverShown = false
    var hasLoggedCreate = false

    lateinit var newStageView: NewStageView
    lateinit var hammerLight: View

    var buttonPulseAnimator: ValueAnimator? = null

    /**
     * Taken from the KEY_GAME_TYPE argument in onViewCreated. finishStage branches on the model's
     * gameType instead.
     */
    var gameType: GameType = GameType.NORMAL

    var isHintPending = false

    var hintStageIndex = 0

    var shuffleCountCache = 0

    /**
     * While set, the dialog is dismissed in every onPause and shown again in every onResume.
     * Clearing the field is what ends that cycle.
     */
    @JvmField var currentDialog: RefillDialog? = null

    /**
     * A single animator for the fragment's whole life. updateHammerState starts it while the
     * hammer is on and cancels it otherwise, and onDestroyView cancels it but does not replace it.
     */
    val hammerLightAnimator: ValueAnimator

    lateinit var gameSoundPlayer: SoundPlayer

    var isResultShown = false

    var isSoundEnabled = true

    /**
     * Cancelled by each resetIdleHint and in onDestroyView, which also drops the reference.
     */
    var idleAnimator: ValueAnimator? = null

    var addLineCount = 0

    lateinit var coinViewModel: ScoreViewModel

    var addScoreAnimator: ValueAnimator? = null

    init {
        Timer()
        // Scales 0.7 up to 1.15 and back over 1.25 s. A repeatCount of -1 is
        // ValueAnimator.INFINITE, so it runs until cancel is called.
        hammerLightAnimator = ValueAnimator.ofFloat(0.7f, 1.15f, 0.7f).apply {
            duration = 1250L
            repeatCount = -1
            interpolator = LinearInterpolator()
            addUpdateListener(ViewAnimatorUpdater(this@PlaygroundFragment, 5))
        }
    }

    lateinit var contestViewModel: ContestViewModel

    lateinit var contestEntranceView: ContestEntranceView

    lateinit var storeGroup: View
    lateinit var storeItem: View

    lateinit var storeCountText: TextView

    val elapsedTimeData: MutableLiveData<Long> = MutableLiveData<Long>(0L)

    /**
     * Returns null once the fragment is detached; otherwise it passes on whatever the model's
     * findHint returns.
     */
    fun findHintPosition(): Int? {
        if (activity == null) return null
        return playgroundModel.findHint()
    }

    /**
     * None of the three animators is started here. They go to HintRewardAnimatorListener together
     * with the Lottie clip, and each startDelay counts from whenever it is started. Relative to
     * that start, the "+count" text fades in from 600 to 750 ms and out from 1650 to 2000 ms. The
     * count badge pulses from 2200 ms, three runs of 300 ms.
     */
    fun playHintReward(count: Int) {
        lottieHintReward.setAnimation("hint_anime.zip")
        val countView = tvHintCount
        val countAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
            duration = 300L
            repeatCount = 2
            startDelay = 2200L
            interpolator = LinearInterpolator()
            addUpdateListener(ViewAnimatorUpdater(countView, 6))
        }
        tvHintReward.visibility = View.VISIBLE
        tvHintReward.text = "+$count"
        val showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 150L
            repeatCount = 0
            startDelay = 600L
            interpolator = LinearInterpolator()
            addUpdateListener(FragmentAnimatorUpdater(this@PlaygroundFragment, 2))
        }
        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 350L
            repeatCount = 0
            startDelay = 1650L
            interpolator = LinearInterpolator()
            addUpdateListener(PlaygroundAnimatorUpdater(1, this@PlaygroundFragment))
        }
        lottieHintReward.visibility = View.VISIBLE
        lottieHintReward.addAnimatorListener(HintRewardAnimatorListener(this, countAnimator, showAnimator, hideAnimator))
        lottieHintReward.playAnimation()
    }

    /**
     * Makes the Lottie view two cells square and offsets it by half a cell up and left, so its
     * centre sits half a cell right of and below the point getCellOrigin returns. Example:
     * itemWidth 60, origin (120, 300) and scrollY 100 give a 120 by 120 view at translation (90,
     * 170).
     */
    fun playEliminate(position: Int, view: LottieAnimationView) {
        val itemWidth = playgroundView.itemWidth
        val layoutParams = view.layoutParams
        // itemWidth is truncated before doubling, so 60.7 gives 120, not 121.
        layoutParams.width = itemWidth.toInt() * 2
        layoutParams.height = layoutParams.width
        view.layoutParams = layoutParams
        val point = playgroundView.getCellOrigin(position)
        // With no point for the position the clip is not played, although the view has already
        // been resized.
        if (point != null) {
            val half = itemWidth * 0.5f
            view.translationX = point.x - half
            // The board scrolls, so the scroll offset is subtracted to place the clip at the
            // cell's visible height.
            view.translationY = point.y - half - playgroundScrollView.scrollY
            // Cancelling first makes a call that arrives during a running clip restart it from the
            // beginning.
            view.cancelAnimation()
            view.visibility = View.VISIBLE
            view.addAnimatorListener(EliminateAnimationListener(view, this))
            view.playAnimation()
        }
    }

    /**
     * Starts from the hint views and the two-number list [3, 7]. "shuffle" and "hammer" switch to
     * their own views and [1, 3], and any other string keeps the hint set. The four values reach
     * FreeItemRewardAction wrapped in Ref.ObjectRef holders, which is the form its constructor
     * takes. The dialog itself gets only the type string as its argument.
     */
    fun showFreeItemDialog(type: String) {
        val activity = activity ?: return

        var rewardText: AppCompatTextView = tvHintReward
        var rewardLottie: LottieAnimationView = lottieHintReward
        var rewardRange: List<Int> = listOf(3, 7)
        var countText: AppCompatTextView = tvHintCount

        if (type == "shuffle") {
            rewardText = tvShuffleReward
            rewardLottie = lottieShuffleReward
            countText = tvShuffleCount
            rewardRange = listOf(1, 3)
        } else if (type == "hammer") {
            rewardText = tvHammerReward
            rewardLottie = lottieHammerReward
            countText = tvHammerCount
            rewardRange = listOf(1, 3)
        }

        val dialog = FreeItemDialog()
        val bundle = Bundle()
        bundle.putString("type", type)
        dialog.arguments = bundle
        dialog.claimAction = FreeItemRewardAction(activity, this, type, Ref.ObjectRef<AppCompatTextView>().apply { element = rewardText },
            Ref.ObjectRef<LottieAnimationView>().apply { element = rewardLottie },
            Ref.ObjectRef<AppCompatTextView>().apply { element = countText },
            Ref.ObjectRef<List<Int>>().apply { element = rewardRange })
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Uses the same timeline as playHintReward: text in at 600 ms, out at 1650 ms, badge pulses
     * from 2200 ms. It works on any reward views, and the fades are bound to the given text view.
     * The Lottie listener also receives onEnd. count defaults to 1, which shows "+1".
     */
    fun playRewardAnimation(
        rewardText: AppCompatTextView,
        rewardLottie: LottieAnimationView,
        countView: View,
        onEnd: () -> Unit,
        count: Int = 1
    ) {
        rewardText.text = "+$count"
        val countAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
            duration = 300L
            repeatCount = 2
            startDelay = 2200L
            interpolator = LinearInterpolator()
            addUpdateListener(ViewAnimatorUpdater(countView, 6))
        }
        rewardText.visibility = View.VISIBLE
        val showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 150L
            repeatCount = 0
            startDelay = 600L
            interpolator = LinearInterpolator()
            addUpdateListener(TextAlphaUpdater(rewardText, 1))
        }
        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 350L
            repeatCount = 0
            startDelay = 1650L
            interpolator = LinearInterpolator()
            addUpdateListener(TextFadeUpdater(rewardText, 1))
        }
        rewardLottie.visibility = View.VISIBLE
        rewardLottie.addAnimatorListener(RewardAnimationListener(rewardText, countAnimator, showAnimator, hideAnimator, rewardLottie, onEnd))
        rewardLottie.playAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because FragmentManager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_playground, container, false)
    }

    /**
     * The lateinit views remain assigned after the view is gone, so every animator and Lottie clip
     * that could still fire is stopped here. The pulse, idle and add-score animators are also set
     * to null, so animateButton and the others build fresh ones for the next view. The sound pool
     * is released, and onViewCreated creates a new SoundPlayer, so no sound may be played between
     * the two.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        newStageView.animator.cancel()
        newStageView.stageLottieView.cancelAnimation()
        buttonPulseAnimator?.cancel()
        buttonPulseAnimator = null
        idleAnimator?.cancel()
        idleAnimator = null
        addScoreAnimator?.cancel()
        addScoreAnimator = null
        hammerLightAnimator.cancel()
        lottieEliminate1.cancelAnimation()
        lottieEliminate2.cancelAnimation()
        removeLineAnimationView1.stop()
        removeLineAnimationView2.stop()
        lottieDoubleHint.cancelAnimation()
        lottieHintReward.cancelAnimation()
        gameSoundPlayer.soundPool.release()
    }

    override fun onPause() {
        super.onPause()

        // The AllowingStateLoss variant does not throw if the activity's state has already been
        // saved.
        currentDialog?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()

        val activity = this.activity ?: return

        // Shows the same dialog instance again under an empty tag, undoing the dismissal in
        // onPause.
        currentDialog?.show(activity.supportFragmentManager, "")
    }

    /**
     * The sound setting is reread at every start, so a change made on another screen applies on
     * return. It is true when never saved. Both hint timers are then restarted; onStop removed
     * them.
     */
    override fun onStart() {
        super.onStart()

        val activity = activity ?: return

        isSoundEnabled = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean(
            "PREF_KEY_SETTINGS_SOUNDS",
            true
        )

        resetIdleHint()

        startDoubleHintTimer()
    }

    /**
     * Removing before posting keeps at most one pending copy, so every call pushes the idle hint a
     * full 30 s into the future. Any idle animation already playing is cancelled first.
     */
    fun resetIdleHint() {
        this.idleAnimator?.cancel()

        uiHandler.removeCallbacks(this.idleHintRunnable)
        uiHandler.postDelayed(this.idleHintRunnable, 30000L)
    }

    /**
     * A double-hint animation that is already playing is left alone. Otherwise any leftover clip
     * is stopped and doubleHintRunnable is posted again for 15 s, with at most one copy pending.
     */
    fun startDoubleHintTimer() {
        if (lottieDoubleHint.isAnimating) {
            return
        }

        lottieDoubleHint.cancelAnimation()
        uiHandler.removeCallbacks(doubleHintRunnable)
        uiHandler.postDelayed(doubleHintRunnable, 15000L)
    }

    /**
     * Saves the board on every stop, with the same false flag used for a new game. Both timers are
     * then removed so neither fires while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()

        playgroundModel.saveGame(false)

        uiHandler.removeCallbacks(idleHintRunnable)
        uiHandler.removeCallbacks(doubleHintRunnable)
    }

    /**
     * Works in three steps: bind views and listeners, then attach view models and start the load
     * for the game type, then load sounds and check the store badge. Observers are attached after
     * the LiveData swap in the second step, so they watch the new instances.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here when detached means every later activity?.let block runs, and the same
        // activity is used throughout.
        val activity = this.activity ?: return

        this.activity?.let { activity ->
            btnBack = view.findViewById(R.id.btn_back)

            bgDark = view.findViewById(R.id.bg_dark)

            btnSettings = view.findViewById(R.id.btn_settings)
            tvScore = view.findViewById(R.id.tv_score)
            ivTrophy = view.findViewById(R.id.iv_trophy)
            tvStage = view.findViewById(R.id.tv_stage)
            tvGoal = view.findViewById(R.id.tv_goal)
            entranceFree = view.findViewById(R.id.entrance_free)
            ivTargetScore = view.findViewById(R.id.iv_target_score)
            tvTargetScore = view.findViewById(R.id.tv_target_score)
            tvAllTime = view.findViewById(R.id.tv_all_time)
            tvHighestScore = view.findViewById(R.id.tv_highest_score)
            clTargetScoreGuide = view.findViewById(R.id.cl_target_score_guide)
            btnSpeed = view.findViewById(R.id.btn_speed)
            btnAdd = view.findViewById(R.id.btn_add)
            tvAddNumTips = view.findViewById(R.id.tv_add_number_tips)
            tvHammerTips = view.findViewById(R.id.tv_hammer_tips)
            btnHint = view.findViewById(R.id.btn_hint)
            btnShuffle = view.findViewById(R.id.btn_shuffle)
            btnHammer = view.findViewById(R.id.btn_hammer)
            hammerLight = view.findViewById(R.id.hammer_light)
            tvHammerCount = view.findViewById(R.id.tv_hammer_remain)
            tvAddRemain = view.findViewById(R.id.tv_add_remain)
            tvShuffleCount = view.findViewById(R.id.tv_shuffle_remain)
            tvHintCount = view.findViewById(R.id.tv_hint_remain)
            playgroundScrollView = view.findViewById(R.id.scroll_view_playground)
            playgroundView = view.findViewById(R.id.playground_view)
            newStageView = view.findViewById(R.id.new_stage_view)
            val gameOverView: GameOverView = view.findViewById(R.id.game_over_view)
            lottieEliminate1 = view.findViewById(R.id.lottie_eliminate_1)
            lottieEliminate2 = view.findViewById(R.id.lottie_eliminate_2)
            removeLineAnimationView1 = view.findViewById(R.id.remove_line_animation_view_1)
            removeLineAnimationView2 = view.findViewById(R.id.remove_line_animation_view_2)
            tvAddScore = view.findViewById(R.id.tv_add_score)
            playCardViewNumber = view.findViewById(R.id.card_view_number)
            playCardViewBody = view.findViewById(R.id.card_view_body)
            ivDailyCollect = view.findViewById(R.id.iv_daily_collect)
            lottieDoubleHint = view.findViewById(R.id.lottie_double_hint)

            lottieHintReward = view.findViewById(R.id.lottie_hint_reward)
            tvHintReward = view.findViewById(R.id.tv_hint_reward)

            lottieShuffleReward = view.findViewById(R.id.lottie_shuffle_reward)
            lottieContestReward = view.findViewById(R.id.lottie_contest_reward)
            tvContestRewardStage = view.findViewById(R.id.tv_contest_reward_stage)
            ivContestBadge1 = view.findViewById(R.id.iv_contest_badge_1)
            ivContestBadge2 = view.findViewById(R.id.iv_contest_badge_2)
            ivContestBadge3 = view.findViewById(R.id.iv_contest_badge_3)
            ivContestBadge4 = view.findViewById(R.id.iv_contest_badge_4)
            tvShuffleReward = view.findViewById(R.id.tv_shuffle_reward)

            contestEntranceView = view.findViewById(R.id.contest_entrance_view)

            recordScore = view.findViewById(R.id.record_score)

            ivRecord = view.findViewById(R.id.iv_record)

            ivRecordTitle = view.findViewById(R.id.iv_record_title)

            lottieFinish = view.findViewById(R.id.lottie_finish)

            contestEntranceView.playground = true

            hammerAction = view.findViewById(R.id.hammer_action)
            hammerCleanAction = view.findViewById(R.id.hammer_clean_action)

            ivLight = view.findViewById(R.id.iv_light)

            storeGroup = view.findViewById(R.id.coin_count)
            storeItem = view.findViewById(R.id.shop_item)
            storeCountText = storeGroup.findViewById(R.id.count)

            // An alpha of 200 out of 255 makes the dark backdrop about 78% opaque black.
            val bgColor = ColorDrawable(Color.BLACK)
            bgColor.setAlpha(200)
            bgDark.background = bgColor

            contestEntranceView.setOnClickListener(ContestClickListener(activity, 2))

            // storeGroup and btnShuffle share PlaygroundShuffleClickListener and differ only in
            // the integer passed. Which action each value selects is decided inside that class.
            storeGroup.setOnClickListener(PlaygroundShuffleClickListener(this, activity, 0))

            // storeItem and btnHammer use PlaygroundHammerClickListener with the two arguments in
            // opposite orders, which selects different constructors. btnSettings and btnHint do
            // the same with PlaygroundHintClickListener.
            storeItem.setOnClickListener(PlaygroundHammerClickListener(this, activity))

            lottieHammerReward = view.findViewById(R.id.lottie_hammer_reward)
            tvHammerReward = view.findViewById(R.id.tv_hammer_reward)

            playgroundView.listener = PlaygroundLineListener(this)
            btnBack.setOnClickListener(PlaygroundBackClickListener(1, this))
            btnSettings.setOnClickListener(PlaygroundHintClickListener(activity, this))
            // The speed button is hidden, but it keeps its listener in case it is shown again.
            btnSpeed.visibility = View.GONE
            btnSpeed.setOnClickListener(ActionClickListener(this, 9))

            btnShuffle.setOnClickListener(PlaygroundShuffleClickListener(this, activity, 1))

            btnHammer.setOnClickListener(PlaygroundHammerClickListener(activity, this))

            btnAdd.setOnClickListener(DispatchClickListener(this, activity, 2))

            btnHint.setOnClickListener(PlaygroundHintClickListener(this, activity))

            clTargetScoreGuide.setOnClickListener(PlaygroundBackClickListener(0, this))

            lottieDoubleHint.setOnClickListener(HintClickListener(this, 8))

            // Posting defers the runnable until after onViewCreated returns and the card view is
            // attached.
            playCardViewNumber.post(PlaygroundRunnable(1, this))
        }

        // Using the activity as owner returns the same model every time the view is recreated, or
        // when another fragment of this activity asks for it.
        this.activity?.let { activity ->
            playgroundModel = ViewModelProvider(
                activity,
                PlaygroundViewModelFactory(activity.application)
            )[PlaygroundViewModel::class.java]

            // getInt returns 0 for a missing key, so the NORMAL fallback applies only when there
            // are no arguments at all.
            val type = GameType.fromInt(arguments?.getInt("KEY_GAME_TYPE") ?: GameType.NORMAL.ordinal)
            gameType = type

            // Giving stage, board and score new LiveData drops the previous game's values along
            // with any observers on the old instances. targetScore keeps its instance and is reset
            // to Int.MAX_VALUE instead.
            if (playgroundModel.gameType != type) {
                playgroundModel.stage = MutableLiveData()

                playgroundModel.playgroundData = MutableLiveData()

                playgroundModel.score = MutableLiveData()

                playgroundModel.targetScore.value = Int.MAX_VALUE
            }

            when (gameType) {
                GameType.NORMAL -> {
                    // If KEY_CONTINUE is true, the saved normal game is loaded. If it is false, a
                    // new game starts at stage 1 with four add-lines. If the key is absent, the
                    // model is used as it stands.
                    if (arguments?.containsKey("KEY_CONTINUE") == true) {
                        if (arguments?.getBoolean("KEY_CONTINUE") == true) {
                            // Read before the load finishes, so this is the stage the model held
                            // before the saved record arrives.
                            stageNumber = playgroundModel.stage.value

                            val model = playgroundModel
                            model.gameType = GameType.NORMAL
                            // NormalRecordLoader does its work on an io thread, and
                            // PlaygroundLoadObserver receives the result on the main thread.
                            Single.create(NormalRecordLoader(model))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(PlaygroundLoadObserver(model))
                        } else {
                            val model = playgroundModel
                            model.stage.value = 1
                            model.playgroundData.value = PlaygroundDataList.getData(model.appContext, 1)
                            model.addLineRemain.value = 4
                            model.gameType = GameType.NORMAL
                            model.gameTypeInfo = ""
                            model.score.value = 0
                            model.targetScore.value = Int.MAX_VALUE

                            // A new game must not inherit the double-hint stage stored by an
                            // earlier game.
                            PuzzleUtil.removePref("PREF_KEY_SHOW_DOUBLE_HINT_STAGE")

                            // The fresh game is saved at once, before the first move.
                            model.saveGame(false)
                        }

                        // Removing the key sends a later onViewCreated of this fragment, for
                        // example after returning from the back stack, to the branch that neither
                        // reloads nor resets.
                        arguments?.remove("KEY_CONTINUE")
                    } else {
                        stageNumber = playgroundModel.stage.value
                    }
                }

                GameType.DAILY_CHALLENGES -> {
                    val now = Calendar.getInstance()
                    val model = playgroundModel

                    // Each of these falls back to today only when there are no arguments; a
                    // missing key reads as 0. The Calendar.MONTH fallback is zero-based, so
                    // January is 0.
                    val year = arguments?.getInt("KEY_YEAR") ?: now.get(Calendar.YEAR)
                    val month = arguments?.getInt("KEY_MONTH") ?: now.get(Calendar.MONTH)
                    val day = arguments?.getInt("KEY_DAY") ?: now.get(Calendar.DAY_OF_MONTH)

                    // The score is cleared before the record loads, so the previous score is not
                    // shown meanwhile.
                    model.score.value = 0

                    Single.create(DailyRecordLoader(model, year, month, day))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DailyLoadObserver(model))

                    // Logged only while hasLoggedCreate is false. stageNumber is not assigned on
                    // this path, so it reports "1" unless a value is left over.
                    if (!hasLoggedCreate) {
                        val bundle = Bundle().apply { putString("type", "daily challenge") }
                        bundle.putString("stage", (stageNumber ?: "1").toString())
                        AnalyticsReporter.logEventWithParams(bundle, "PlayActivity_onCreate")
                    }
                }

                GameType.EVENT -> {
                    // getString returns null for a missing key, so a missing id becomes "".
                    // Missing ints read as 0 and a missing restart flag as false.
                    val id = arguments?.getString("KEY_ID") ?: ""
                    val jigsawPosition = arguments?.getInt("KEY_JIGSAW_POSITION") ?: 0
                    val jigsawElementPosition = arguments?.getInt("KEY_JIGSAW_ELEMENT_POSITION") ?: 0
                    val difficulty = ItemDifficulty.fromInt(arguments?.getInt("KEY_DIFFICULTY") ?: ItemDifficulty.EASY.ordinal)

                    val restart = arguments?.getBoolean("KEY_RESTART") ?: false

                    val model = playgroundModel
                    model.score.value = 0

                    Single.create(EventRecordLoader(restart, model, id, jigsawPosition, jigsawElementPosition, difficulty))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EventLoadObserver(model, difficulty))

                    if (!hasLoggedCreate) {
                        val bundle = Bundle().apply { putString("type", "jigsaw") }
                        bundle.putString("stage", (stageNumber ?: "1").toString())
                        AnalyticsReporter.logEventWithParams(bundle, "PlayActivity_onCreate")
                    }
                }

                else -> {}
            }

            // Observers are tied to viewLifecycleOwner, so they stop with the view and are
            // attached again on the next onViewCreated instead of piling up. Each receives the
            // current value as soon as the view is started.
            playgroundModel.playgroundData.observe(viewLifecycleOwner, PlaygroundDataObserver(this))
            playgroundModel.stage.observe(viewLifecycleOwner, StageChangeObserver(this, activity))
            playgroundModel.score.observe(viewLifecycleOwner, PlaygroundScoreObserver(this))
            playgroundModel.targetScore.observe(viewLifecycleOwner, TargetScoreObserver(this, activity))
            playgroundModel.highScoreSource.value.observe(viewLifecycleOwner, HighestScoreObserver2(this))
            playgroundModel.addLineRemain.observe(viewLifecycleOwner, AddCountObserver2(this))
            playgroundModel.getHintLive().observe(viewLifecycleOwner, HintCountObserver(this))
            playgroundModel.coinLive.value.observe(viewLifecycleOwner, HammerCountObserver(this))
            playgroundModel.getComboLive().observe(viewLifecycleOwner, ShuffleCountObserver(this))

            coinViewModel = ViewModelProvider(
                activity,
                ScoreViewModelFactory(activity.application)
            )[ScoreViewModel::class.java]

            coinViewModel.scoreLiveData.observe(viewLifecycleOwner, CoinCountObserver2(this))

            // The result is not kept. The call creates or fetches a BillingViewModel scoped to
            // this fragment.
            ViewModelProvider(this)[BillingViewModel::class.java]

            contestViewModel = ViewModelProvider(activity, ContestViewModelFactory(activity.application))[ContestViewModel::class.java]

            contestViewModel.rankLive.observe(viewLifecycleOwner, ContestEntranceObserver(this))

            contestViewModel.lastResultLazy.value.observe(viewLifecycleOwner, ContestTextObserver2(this))

            contestViewModel.lastPlayLazy.value.observe(viewLifecycleOwner, ContestDayObserver(this))
        }

        this.activity?.let {
            // A new player is made for every view and released in onDestroyView.
            gameSoundPlayer = SoundPlayer(it)
            gameSoundPlayer.loadSounds(it)
        }

        // The free badge on the store entrance is hidden if the store was entered today. With no
        // stored time, 0 is the 1970 epoch, which never matches today, so the badge stays.
        val today = Calendar.getInstance()
        val enterStoreTime = Calendar.getInstance()
        val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        enterStoreTime.timeInMillis = sharedPreferences.getLong("prefEnterStoreTime", 0L)
        if (AdSkipHelper.isSameDay(today, enterStoreTime)) {
            entranceFree.visibility = View.GONE
        }
    }

    lateinit var tvScore: AppCompatTextView

    lateinit var ivTrophy: AppCompatImageView

    lateinit var tvStage: AppCompatTextView

    lateinit var tvGoal: AppCompatTextView

    lateinit var entranceFree: View

    lateinit var ivTargetScore: AppCompatImageView

    lateinit var tvTargetScore: AppCompatTextView

    lateinit var tvAllTime: AppCompatTextView

    lateinit var tvHighestScore: AppCompatTextView

    lateinit var btnShuffle: AppCompatImageButton

    lateinit var btnHammer: AppCompatImageButton
    lateinit var btnAdd: AppCompatImageButton
    lateinit var tvAddNumTips: View
    lateinit var tvHammerTips: View

    lateinit var btnHint: AppCompatImageButton

    lateinit var tvHammerCount: AppCompatTextView

    lateinit var tvAddRemain: AppCompatTextView

    lateinit var tvShuffleCount: AppCompatTextView

    lateinit var tvHintCount: AppCompatTextView

    lateinit var playgroundScrollView: ScrollView

    lateinit var playgroundView: PlaygroundView

    lateinit var bgDark: View

    lateinit var btnBack: AppCompatImageButton

    lateinit var btnSettings: AppCompatImageButton

    lateinit var btnSpeed: AppCompatImageButton

    lateinit var clTargetScoreGuide: ConstraintLayout

    lateinit var lottieHammerReward: LottieAnimationView

    lateinit var tvHammerReward: AppCompatTextView

    lateinit var hammerAction: LottieAnimationView

    lateinit var hammerCleanAction: LottieAnimationView

    lateinit var ivLight: AppCompatImageView

    lateinit var lottieDoubleHint: LottieAnimationView

    lateinit var lottieEliminate1: LottieAnimationView

    lateinit var lottieEliminate2: LottieAnimationView

    lateinit var recordScore: AppCompatTextView

    lateinit var ivRecord: ImageView

    lateinit var ivRecordTitle: ImageView

    lateinit var lottieFinish: LottieAnimationView

    lateinit var tvAddScore: AppCompatTextView

    lateinit var playCardViewNumber: View

    lateinit var playCardViewBody: View

    lateinit var removeLineAnimationView1: RemoveLineAnimationView

    lateinit var removeLineAnimationView2: RemoveLineAnimationView

    lateinit var ivDailyCollect: AppCompatImageView

    lateinit var lottieHintReward: LottieAnimationView

    lateinit var tvHintReward: AppCompatTextView

    lateinit var lottieShuffleReward: LottieAnimationView

    lateinit var lottieContestReward: LottieAnimationView

    lateinit var tvContestRewardStage: AppCompatTextView

    lateinit var ivContestBadge1: AppCompatImageView

    lateinit var ivContestBadge2: AppCompatImageView

    lateinit var ivContestBadge3: AppCompatImageView

    lateinit var ivContestBadge4: AppCompatImageView

    lateinit var tvShuffleReward: AppCompatTextView

    /**
     * Replaces the game with DailyFinishFragment and passes it the date parsed back from the
     * model's gameTypeInfo together with the progress. ivDailyCollect is made visible first,
     * because it is the shared element of the bounds transition. If any step throws, the catch
     * block builds a fresh transaction with the same result but without the shared element or its
     * transition.
     */
    fun showDailyFinish(progress: Float) {
        val activity = activity ?: return

        try {
            val transaction = activity.supportFragmentManager.beginTransaction()

            ivDailyCollect.visibility = View.VISIBLE

            val gameTypeInfo = playgroundModel.gameTypeInfo
            val fragment: Fragment = DailyFinishFragment()
            val bundle = Bundle()
            bundle.putInt("EXTRA_YEAR", GameRecord.parseDailyGameTypeInfoYear(gameTypeInfo))
            bundle.putInt("EXTRA_MONTH", GameRecord.parseDailyGameTypeInfoMonth(gameTypeInfo))
            bundle.putInt("EXTRA_DAY", GameRecord.parseDailyGameTypeInfoDay(gameTypeInfo))
            bundle.putFloat("EXTRA_PROGRESS", progress)
            fragment.arguments = bundle

            fragment.sharedElementEnterTransition =
                TransitionInflater.from(activity).inflateTransition(R.transition.changebounds)

            // addSharedElement throws IllegalArgumentException when the view has no
            // transitionName, which is one way into the catch block.
            transaction.addSharedElement(ivDailyCollect, ivDailyCollect.transitionName)
            transaction.replace(R.id.content, fragment)
            // The result takes the game's place on the back stack, so back from it returns to the
            // screen the game was opened from.
            activity.supportFragmentManager.popBackStack()
            transaction.addToBackStack(null)

            transaction.commit()
        } catch (e: Exception) {
            // A new transaction is used because the one from the try block may be partly built.
            val transaction = activity.supportFragmentManager.beginTransaction()

            ivDailyCollect.visibility = View.VISIBLE

            val gameTypeInfo = playgroundModel.gameTypeInfo
            val fragment: Fragment = DailyFinishFragment()
            val bundle = Bundle()
            bundle.putInt("EXTRA_YEAR", GameRecord.parseDailyGameTypeInfoYear(gameTypeInfo))
            bundle.putInt("EXTRA_MONTH", GameRecord.parseDailyGameTypeInfoMonth(gameTypeInfo))
            bundle.putInt("EXTRA_DAY", GameRecord.parseDailyGameTypeInfoDay(gameTypeInfo))
            bundle.putFloat("EXTRA_PROGRESS", progress)
            fragment.arguments = bundle

            transaction.replace(R.id.content, fragment)
            activity.supportFragmentManager.popBackStack()
            transaction.addToBackStack(null)

            transaction.commit()
        }
    }

    /**
     * Opens FinishFragment for event games, with three shared elements and the event fields parsed
     * from gameTypeInfo. Unlike the daily path, it neither pops the back stack nor adds to it, so
     * the result simply replaces the game in the container. The catch block repeats the replace
     * without shared elements.
     */
    fun showEventFinish(progress: Float) {
        val activity = activity ?: return

        try {
            val transaction = activity.supportFragmentManager.beginTransaction()

            val gameTypeInfo = playgroundModel.gameTypeInfo
            val fragment: Fragment = FinishFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_ID", GameRecord.parseEventGameTypeInfoId(gameTypeInfo))
            bundle.putInt("EXTRA_JIGSAW_POSITION", GameRecord.parseEventGameTypeInfoJigsawPosition(gameTypeInfo))
            bundle.putInt(
                "EXTRA_JIGSAW_ELEMENT_POSITION",
                GameRecord.parseEventGameTypeInfoJigsawElementPosition(gameTypeInfo)
            )
            // Difficulty is passed by its value field, not its ordinal.
            bundle.putInt("EXTRA_DIFFICULTY", GameRecord.parseEventGameTypeInfoDifficulty(gameTypeInfo).value)
            bundle.putFloat("EXTRA_PROGRESS", progress)
            fragment.arguments = bundle

            fragment.sharedElementEnterTransition =
                TransitionInflater.from(activity).inflateTransition(R.transition.changebounds)

            transaction.addSharedElement(playCardViewNumber, playCardViewNumber.transitionName)
            transaction.addSharedElement(playCardViewBody, playCardViewBody.transitionName)
            transaction.addSharedElement(playgroundView, playgroundView.transitionName)
            transaction.replace(R.id.content, fragment)

            transaction.commit()
        } catch (e: Exception) {
            val transaction = activity.supportFragmentManager.beginTransaction()

            val gameTypeInfo = playgroundModel.gameTypeInfo
            val fragment: Fragment = FinishFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_ID", GameRecord.parseEventGameTypeInfoId(gameTypeInfo))
            bundle.putInt("EXTRA_JIGSAW_POSITION", GameRecord.parseEventGameTypeInfoJigsawPosition(gameTypeInfo))
            bundle.putInt(
                "EXTRA_JIGSAW_ELEMENT_POSITION",
                GameRecord.parseEventGameTypeInfoJigsawElementPosition(gameTypeInfo)
            )
            bundle.putInt("EXTRA_DIFFICULTY", GameRecord.parseEventGameTypeInfoDifficulty(gameTypeInfo).value)
            bundle.putFloat("EXTRA_PROGRESS", progress)
            fragment.arguments = bundle

            transaction.replace(R.id.content, fragment)

            transaction.commit()
        }
    }

    /**
     * Shows StoreFragment as a dialog. When the store is destroyed, it repeats onViewCreated's
     * same-day check, so the free badge is hidden on return if prefEnterStoreTime now holds today.
     * The other lifecycle handlers are empty.
     */
    fun showStore(activity: FragmentActivity) {
        val fragment = StoreFragment.Factory.newInstance("play")

        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                val today = Calendar.getInstance()
                val enterStoreTime = Calendar.getInstance()
                val sharedPreferences = activity.applicationContext
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                enterStoreTime.timeInMillis = sharedPreferences.getLong("prefEnterStoreTime", 0L)

                if (AdSkipHelper.isSameDay(today, enterStoreTime)) {
                    entranceFree.visibility = View.GONE
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
            }
        })

        fragment.show(activity.supportFragmentManager, "store")
    }

    /**
     * The animator is built on the first call and reused until onDestroyView clears it. Its update
     * listener is moved to the button passed on each call. The keyframes 1.0 to 1.2 to 1.0 run 500
     * ms, and repeatCount 2 plays them three times, 1.5 s in all.
     */
    fun animateButton(button: AppCompatImageButton) {
        val activity = this.activity ?: return

        if (buttonPulseAnimator == null) {
            buttonPulseAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                repeatCount = 2
                duration = 500

                addUpdateListener(ViewAnimatorUpdater(button, 6))
            }
        }

        // Ending first sets the last button back to its size and makes each call restart the
        // pulse from the beginning instead of being ignored while it runs.
        buttonPulseAnimator?.end()
        buttonPulseAnimator?.removeAllUpdateListeners()
        buttonPulseAnimator?.addUpdateListener(ViewAnimatorUpdater(button, 6))
        buttonPulseAnimator?.start()

        // The add-number tip appears only the first time btnAdd pulses. Saving the pref at once
        // keeps later calls from showing it, until the pref is cleared.
        if (button == btnAdd && !PuzzleUtil.getBooleanPref(activity, "PREF_KEY_SHOWN_ADD_NUMBER_TIPS", false)) {
            tvAddNumTips.visibility = View.VISIBLE
            PuzzleUtil.saveBoolean(activity, "PREF_KEY_SHOWN_ADD_NUMBER_TIPS", true)

            AnalyticsReporter.logEvent("AddNumberTips_onShow")
        }
    }

    /**
     * A null count is treated as 0 and refused with a toast. Otherwise the hammer is switched off
     * and two board animations run in sequence. The first completes, then the model appends a
     * line, and the second starts at the old item count, where the new cells begin.
     * CheckModelAction is handed to the second, and a PlaygroundRunnable is posted to the scroll
     * view.
     */
    fun addLine(activity: FragmentActivity) {
        val addRemain = playgroundModel.addLineRemain.value ?: 0
        if (addRemain <= 0) {
            Toast.makeText(activity, "Cannot add lines", Toast.LENGTH_SHORT).show()
            return
        }

        // hammerOn is set false first so that updateHammerState takes its off branch: the light is
        // hidden, the model's hammer cancelled, and selection and hint cleared.
        playgroundView.hammerOn = false
        updateHammerState()

        playgroundView.startAnimation(0, false) {
            // Read before addLine so it marks where the appended cells start, for example 27 with
            // three full lines.
            val size = playgroundModel.playgroundData.value?.size() ?: 0

            playgroundModel.addLine()

            playgroundView.startAnimation(size, true, CheckModelAction(this))

            playgroundScrollView.post(PlaygroundRunnable(2, this))
        }
    }

    /**
     * Setting the stage's board data fires PlaygroundDataObserver. The banner's animator and
     * Lottie clip are the ones onDestroyView cancels.
     */
    fun startNewStage(stage: Int) {
        newStageView.setStage(stage)
        playgroundModel.playgroundData.value = PlaygroundDataList.getData(playgroundModel.appContext, stage)
        newStageView.animator.start()
        newStageView.stageLottieView.playAnimation()
    }

    /**
     * The running popup is cancelled first, and its onAnimationCancel hides the text; this happens
     * even when a missing cell later returns early. The popup sits at x = (fromX + toX + w) / 2
     * and y = (fromY + toY) / 2 - scrollY. Example: w 60, from (0, 200), to (120, 200), scrollY 50
     * give (90, 150).
     */
    fun showAddScore(from: Int, to: Int, score: Int) {
        addScoreAnimator?.cancel()

        tvAddScore.text = "+$score"

        val w = playgroundView.itemWidth

        val fromPoint = playgroundView.getCellOrigin(from) ?: return
        val toPoint = playgroundView.getCellOrigin(to) ?: return

        val x = (fromPoint.x + toPoint.x + w) / 2f
        val y = (fromPoint.y + toPoint.y) / 2f - playgroundScrollView.scrollY

        // Four keyframes over 800 ms give three steps of about 267 ms each, so the value holds at
        // 0 for the first third before rising to 1 and then 2. ScoreAnimatorUpdater turns the
        // value into movement.
        addScoreAnimator = ValueAnimator.ofFloat(0F, 0F, 1f, 2f).apply {
            repeatCount = 0
            duration = 800
            addUpdateListener(ScoreAnimatorUpdater(this@PlaygroundFragment, x, y, w))

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Alpha is reset at each start so the popup does not begin with an alpha left
                    // over from the previous run.
                    tvAddScore.visibility = View.VISIBLE
                    tvAddScore.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    tvAddScore.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    tvAddScore.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        addScoreAnimator?.start()
    }

    /**
     * A position of -1 is ignored. The model's selectHammerItem decides whether the hammer stays
     * on, and missing board data counts as off. When it turns off with a lastHammerPosition, the
     * hammer and clean clips are placed from that cell's row and column and played, and
     * HammerRunnable is posted 500 ms later; hideBtn is left true in that case. Without a
     * lastHammerPosition, the hammer state is reset and the buttons show again at once.
     */
    fun useHammer(position: Int) {
        if (this.activity == null) return

        if (position == -1) {
            return
        }

        val playground = playgroundView
        val totalLineCount = playground.totalLineCount

        playground.hammerOn = playgroundModel.playgroundData.value?.selectHammerItem(position, totalLineCount) ?: false

        if (!playgroundView.hammerOn) {
            playgroundView.hideBtn = true

            val lastHammerPosition = playgroundModel.playgroundData.value?.lastHammerPosition
            if (lastHammerPosition != null) {
                // Example with column 9 and position 20: row 2 and col 2. The hammer clip lands at
                // cardX + 1.5w and cardY - 0.5w - scrollY, the clean clip at cardX + 1.6w and
                // cardY + 1.6w - scrollY.
                val row = lastHammerPosition / playgroundView.column
                val col = lastHammerPosition % playgroundView.column

                hammerAction.x = (playCardViewNumber.x + (col - 0.5) * playgroundView.itemWidth).toFloat()
                hammerAction.y = (playCardViewNumber.y + (row - 2.5) * playgroundView.itemWidth).toFloat() - playgroundScrollView.scrollY
                hammerCleanAction.x = (playCardViewNumber.x + (col - 0.4) * playgroundView.itemWidth).toFloat()
                hammerCleanAction.y = (playCardViewNumber.y + (row - 0.4) * playgroundView.itemWidth).toFloat() - playgroundScrollView.scrollY

                hammerAction.invalidate()
                hammerAction.requestLayout()
                hammerCleanAction.invalidate()
                hammerCleanAction.requestLayout()

                hammerCleanAction.postDelayed(HammerRunnable(this, lastHammerPosition, 7), 500L)

                hammerAction.playAnimation()
            }

            // Checked again because the block above runs only when a position exists.
            if (playgroundModel.playgroundData.value?.lastHammerPosition == null) {
                updateHammerState()

                playgroundView.hideBtn = false
            }
        }

        playgroundView.invalidate()
    }

    fun showDoubleHintDialog() {
        val parentActivity = activity ?: return

        // Init dialog
        val dialog = DoubleHintDialog()

        // Accepting asks for a rewarded ad under "_DoubleHint", with RefreshPlaygroundAction as
        // the action and ApplyModeAction as the callback. The dialog can ask whether the offer is
        // available, and it is available only while AdMediation reports a loaded rewarded video.
        dialog.listener = object : DoubleHintDialog.Listener {
            override fun onAccept() {
                val action = RefreshPlaygroundAction(this@PlaygroundFragment)
                val callback = ApplyModeAction(this@PlaygroundFragment)

                showRewardedAd("_DoubleHint", action, callback, "hint")
            }

            override fun isAvailable(): Boolean = AdMediation.getInstance(parentActivity).isRewardVideoLoaded()
        }

        dialog.show(parentActivity.supportFragmentManager, "double_hint")
    }

    fun playRemoveLine(view: RemoveLineAnimationView, line: Int, callback: () -> Unit) {
        // Each line holds nine cells
        val position = line * 9

        val w = playgroundView.itemWidth

        val lp = view.layoutParams.apply {
            height = w.toInt()
        }

        view.layoutParams = lp

        val vertexTouch = playgroundView.getCellOrigin(position) ?: return

        view.translationY = vertexTouch.y - playgroundScrollView.scrollY

        // The second argument is true only for the first line.
        view.playEntrance(callback, line == 0)
    }

    /**
     * Works only inside MainActivity. Under any other host it returns silently, and neither the
     * action nor the callback runs. The placement, both lambdas and this fragment go to
     * RewardedAdCallback, and shopPointName goes to requestRewardAd.
     */
    fun showRewardedAd(placement: String, action: () -> Unit, callback: () -> Unit, shopPointName: String) {
        val mainActivity = activity as? MainActivity ?: return

        mainActivity.requestRewardAd(RewardedAdCallback(placement, mainActivity, this, callback, action), shopPointName)
    }

    /**
     * Clears the selection and hint and switches the hammer off, then shuffles between hideContent
     * and showContent in a main-thread coroutine. One shuffle is taken from
     * AppServices.shuffleCounter only when board data exists.
     */
    fun shuffle() {
        playgroundModel.playgroundData.value?.cleanSelect()

        val playground = playgroundView
        playgroundModel.playgroundData.value?.hintPosition = null
        playground.setHint(null)
        playground.invalidate()

        playgroundView.hammerOn = false
        // hammerOn was set false on the line before, so the light is always hidden here.
        hammerLight.visibility = if (!playgroundView.hammerOn) View.GONE else View.VISIBLE

        GlobalScope.launch(Dispatchers.Main) {
            playgroundView.hideContent()

            val model = playgroundModel
            if (model.playgroundData.value != null) {
                model.playgroundData.value?.let {
                    it.shuffle()
                    AppServices.shuffleCounter.tryConsume()
                }
            }

            playgroundView.showContent()
        }
    }

    /**
     * With gameOver set, the game-over dialog gets the score and the shuffle count as shown in
     * their text views, and the method returns before the interstitial check. Its clear() reruns
     * this method with false. Without gameOver, the result screen for the model's game type opens,
     * and an interstitial follows when enabled.
     */
    fun finishStage(gameOver: Boolean) {
        val activity = activity ?: return

        if (gameOver) {
            val score = tvScore.text.toString()
            val shuffleCount = tvShuffleCount.text.toString()

            val dialogFragment = GameOverDialogFragment()
            val bundle = Bundle()
            bundle.putString("score", score)
            bundle.putBoolean("isGameOver", true)
            bundle.putString("shuffleCount", shuffleCount)
            dialogFragment.arguments = bundle

            dialogFragment.listener = object : GameOverDialogFragment.GameOverListener {
                override fun clear() {
                    finishStage(false)
                }

                override fun onWatchAdRequested(grantReward: GameOverDialogFragment.RewardGrantedAction) {
                    // This is the LiveData that ShuffleCountObserver displays; any value above
                    // zero means a shuffle can be used without an ad.
                    val hasShuffle = (playgroundModel.getComboLive().value ?: 0) > 0

                    playgroundView.hammerOn = false

                    playgroundModel.cancelHammer()

                    updateHammerState()

                    // With a shuffle in stock, the reward is granted at once and the shuffle is
                    // used without showing an ad.
                    if (hasShuffle) {
                        grantReward.invoke()
                        isResultShown = true
                        shuffle()

                        return
                    }

                    // With no shuffles left, the ad's action does nothing and
                    // RewardedShuffleAction runs as the callback.
                    showRewardedAd("_Shuffle", EmptyAction, RewardedShuffleAction(grantReward, this@PlaygroundFragment), "shuffle")
                }
            }

            dialogFragment.show(activity.supportFragmentManager, "")
            return
        }

        // Branches on the model's gameType, which the record loaders set, not on this fragment's
        // gameType field.
        when (playgroundModel.gameType) {
            GameType.DAILY_CHALLENGES -> showDailyFinish(playgroundModel.completionPercent)

            GameType.EVENT -> showEventFinish(playgroundModel.completionPercent)

            else -> {
                val parentActivity = this.activity
                if (parentActivity != null) {
                    val transaction = parentActivity.supportFragmentManager.beginTransaction()

                    // Whether this is a new record is read from the screen: it is one exactly when
                    // the trophy icon is visible.
                    val isNewRecord = ivTrophy.visibility == View.VISIBLE

                    // A null stageNumber becomes the text "null".
                    val stage = stageNumber.toString()

                    val fragment: Fragment = FinishFragment2()
                    val bundle = Bundle()
                    bundle.putBoolean("KEY_NEW_RECORD", isNewRecord)
                    bundle.putString("KEY_STAGE", stage)
                    fragment.arguments = bundle

                    fragment.sharedElementEnterTransition =
                        TransitionInflater.from(parentActivity).inflateTransition(R.transition.changebounds)

                    transaction.addSharedElement(playCardViewNumber, playCardViewNumber.transitionName)
                    transaction.addSharedElement(playCardViewBody, playCardViewBody.transitionName)
                    transaction.addSharedElement(playgroundView, playgroundView.transitionName)
                    transaction.replace(R.id.content, fragment)
                    transaction.commit()
                }
            }
        }

        // Runs after the result screen has been committed, for every game type, whenever
        // interstitials are enabled.
        if (AdMediation.interstitialEnabled) {
            AdSkipHelper.showAd(activity, "ad_finish_stage")
        }
    }

    /**
     * Brings the hammer light and the board into line with playgroundView.hammerOn. When on, the
     * pulse starts from 0.7, unless it is already running, in which case the next frame overwrites
     * the scale. When off, the pulse is cancelled, the light shrinks to scale 0 and the model's
     * hammer is cancelled. In both cases selection and hint are cleared and the board is redrawn.
     */
    fun updateHammerState() {
        hammerLight.scaleX = 0.7f
        hammerLight.scaleY = 0.7f

        if (playgroundView.hammerOn) {
            if (!hammerLightAnimator.isRunning) {
                hammerLightAnimator.start()
            }
        } else {
            hammerLightAnimator.cancel()
            hammerLight.scaleX = 0.0f
            hammerLight.scaleY = 0.0f
        }

        if (!playgroundView.hammerOn) {
            playgroundModel.cancelHammer()
        }

        playgroundModel.playgroundData.value?.cleanSelect()

        val playground = playgroundView
        playgroundModel.playgroundData.value?.hintPosition = null
        playground.setHint(null)
        playground.invalidate()

        playgroundView.invalidate()
    }

    /**
     * Each runnable is created once per fragment, so removeCallbacks in resetIdleHint,
     * startDoubleHintTimer and onStop finds the exact instance that was posted.
     */
    val doubleHintRunnable = PlaygroundRunnable(0, this)
    val idleHintRunnable = IdleHintRunnable(this)
    /**
     * Bound to the main looper, so both timers run on the UI thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Set by RewardedShuffleAction, so the shuffle it grants and spends at once does not offer the free
     * shuffle dialog.
     */
    var isStageContinuing = false

    /** When set, StageChangeObserver does not log PlayActivity_onCreate for a stage emission. */
    var skipStageEvent = false

    /** Set when settings are opened from the board (PlaygroundHintClickListener). */
    @JvmField
    var settingsOpened = false

    // The names the app/ui2 listeners and click dispatchers call these members by.
    fun scheduleIdleHint() = resetIdleHint()

    fun showDoubleHintIfNeeded() = startDoubleHintTimer()

    fun showAddScoreAnimation(from: Int, to: Int, score: Int) = showAddScore(from, to, score)

    fun showRewardAnimation(
        rewardText: AppCompatTextView,
        rewardLottie: LottieAnimationView,
        countView: View,
        onEnd: () -> Unit,
        count: Int = 1
    ) = playRewardAnimation(rewardText, rewardLottie, countView, onEnd, count)

    fun onHammerSelected(position: Int) = useHammer(position)

    fun showRewardDialog(type: String) = showFreeItemDialog(type)

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0

        // @JvmStatic lets Java callers use it without going through Companion.
        @JvmStatic
        fun showHintReward(count: Int, fragment: PlaygroundFragment) = fragment.playHintReward(count)

        // Builds the arguments for a daily challenge: the type ordinal plus the triple's parts,
        // unchanged, as KEY_YEAR, KEY_MONTH and KEY_DAY. onViewCreated reads these in its daily
        // branch instead of today's date.
        fun newInstance(date: Triple<Int, Int, Int>): PlaygroundFragment {
            val fragment = PlaygroundFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_GAME_TYPE", GameType.DAILY_CHALLENGES.ordinal)
            bundle.putInt("KEY_YEAR", date.first)
            bundle.putInt("KEY_MONTH", date.second)
            bundle.putInt("KEY_DAY", date.third)
            fragment.arguments = bundle
            return fragment
        }
    }
}
