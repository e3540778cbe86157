/*
 * Shows a daily contest leaderboard and hands out a rank-based reward at most once per contest
 * period. onViewCreated binds the views, wires the click handlers and gets activity-scoped view
 * models. It then either renders a cached contest list at once or observes LiveData for it, while
 * also asking the contest loader to refresh. buildRankingList adds the player's own entry to the
 * fetched list and sorts it. showContestData works out the player's rank from that list, fills the
 * on-screen rows, and stores rewardCounts and rewardImageRes. showContestReward later grants those
 * counts through the view models and records the grant time in preferences. The views and view
 * models must be bound before any of the data methods run.
 */
package com.norsalix.art.activity.fragment

import ads.revenue.AnalyticsReporter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import daily.awards.AnimationUpdater
import daily.awards.VuidClickListener
import app.activity.bridge.CallbackObserverA
import app.activity.bridge.CallbackObserverB
import app.calendar.ui.ActionClickListener
import app.calendar.ui.ButtonClickListener
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.ContestInfo
import app.util.DebugState
import app.ui2.ContestDayLayoutUpdater
import app.ui2.ContestListCallback
import app.ui2.ContestRewardVisibilityUpdater
import app.ui2.ContestScoreComparator
import app.ui2.ContestTimeBinder
import app.ui2.FunctionComparator
import app.ui2.GuideDialogFragment
import app.ui2.NickNameDialog
import app.ui2.ParentButtonClickListener
import app.ui2.rewardAnimationCoroutine
import app.ui2.ViewAnimatorUpdater
import app.contest.ContestCountdown
import app.data.store.ContestListLoader
import app.event2.ClickHandler
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ranking.ContestAdapter
import app.push.PuzzleUtil
import app.playground.viewmodel.ContestViewModel
import app.playground.viewmodel.ContestViewModelFactory
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory

class ContestFragment : Fragment() {

    /**
     * Every lateinit view below is assigned only in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivBack: AppCompatImageView
    lateinit var ivInfo: AppCompatImageView
    lateinit var tvLeftTime: AppCompatTextView
    lateinit var showContestDayView: View
    lateinit var ivNotContestAvatar: AppCompatImageView
    lateinit var tvNotContestRanking: AppCompatTextView
    lateinit var ivNotContestReward: AppCompatImageView
    lateinit var ivNormalReward: AppCompatImageView
    lateinit var rvContestList: RecyclerView
    lateinit var contestListAdapter: ContestAdapter
    lateinit var clFloatingUserScore: ConstraintLayout
    lateinit var tvFloatingRanking: AppCompatTextView
    lateinit var ivFloatingAvatar: AppCompatImageView
    lateinit var tvFloatingName: AppCompatTextView
    lateinit var tvFloatingScore: AppCompatTextView
    lateinit var ivFloatingReward: AppCompatImageView
    lateinit var ivReward1: AppCompatImageView
    lateinit var ivReward2: AppCompatImageView
    lateinit var ivReward3: AppCompatImageView
    lateinit var clLoading: ConstraintLayout
    lateinit var lottieLoading: LottieAnimationView
    lateinit var clLoadFailed: ConstraintLayout
    lateinit var btnTryAgain: AppCompatButton

    lateinit var btnPlay: View

    /**
     * Views of the reward overlay, which showContestReward and the reward animation helpers
     * change.
     */
    lateinit var medalView: View
    lateinit var giftView: ImageView
    lateinit var showRewardView: View
    lateinit var showRewardContent: View
    lateinit var normalMarkView: View
    lateinit var rewardTitleView: View
    lateinit var lottieShowReward: LottieAnimationView
    lateinit var btnShowRewardContinue: View
    lateinit var medalLight: ImageView
    /**
     * Drawable of the reward tier picked by showContestData; it stays 0 when the rank earns
     * nothing.
     */
    var rewardImageRes: Int = 0

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so they are the same
     * instances any other fragment of that activity gets.
     */
    lateinit var contestViewModel: ContestViewModel
    lateinit var playgroundModel: PlaygroundViewModel
    lateinit var coinViewModel: ScoreViewModel
    /**
     * Exposed as a plain field so code outside this class can set or cancel the animator;
     * onDestroyView cancels whatever is held.
     */
    @JvmField
    var rewardAnimator: ValueAnimator? = null

    /**
     * Set once a cached list has been rendered in onViewCreated.
     */
    var contestLoaded = false
    /**
     * Makes showContestReward run its body at most once per fragment instance.
     */
    var rewardHandled = false
    /**
     * While true, onViewCreated does not call showContestReward after rendering cached data.
     */
    var isInitialLoad = true
    /**
     * Reward amounts by index: 0 goes to useItem, 1 to addCoins, 2 to addGold and 3 to addScore.
     * All four are zero until showContestData picks a tier.
     */
    var rewardCounts: List<Int> = DebugState.asList(arrayOf(0, 0, 0, 0))

    /**
     * Recomputes whether the floating player row should show after every scroll step, because the
     * set of fully visible rows changes as the list moves.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateFloatingScoreVisibility()
        }
    }

    /**
     * Either plays the grant animation and applies rewardCounts, or only shows the
     * already-collected state. It depends on whether the stored last-grant time falls in the same
     * contest period as now.
     */
    fun showContestReward() {
        val ctx = activity ?: return
        // The flag is set before any work, so a second call, even from another callback, returns
        // at once.
        if (rewardHandled) return
        rewardHandled = true

        // The stored time of the last grant; ContestCountdown compares it with the current moment.
        val lastRewardTimeMillis: Long = PuzzleUtil.readLongPref(ctx, "prefLastTimeGetContestRewards")
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(lastRewardTimeMillis)
        val now = Calendar.getInstance()
        val sameLocalTime: Boolean = ContestCountdown.overlapsContestPeriod(cal, now)

        // Rewards are granted only when they were not already collected for the current period
        if (!sameLocalTime) {
            showRewardView.setVisibility(View.VISIBLE)
            // Scale-like values from 0.6 up to 1.2, settling at 1.1, over 330 ms. The start is
            // delayed 3.5 s so the gift animation can play first.
            val backgroundAnimator = ValueAnimator.ofFloat(0.6f, 1.2f, 1.1f)
            backgroundAnimator.setDuration(330L)
            backgroundAnimator.setStartDelay(3500L)
            backgroundAnimator.setInterpolator(LinearInterpolator())
            backgroundAnimator.addUpdateListener(AnimationUpdater(showRewardContent, 3))
            // Starts 4.0 s in and runs 150 ms, half a second after the background animator begins.
            val contentAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            contentAnimator.setDuration(150L)
            contentAnimator.setRepeatCount(0)
            contentAnimator.setStartDelay(4000L)
            contentAnimator.setInterpolator(LinearInterpolator())
            contentAnimator.addUpdateListener(ViewAnimatorUpdater(this, 0))
            // Starts 4.5 s in, so the three animators fire in a fixed 3.5 s, 4.0 s, 4.5 s
            // sequence.
            val markAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            markAnimator.setDuration(150L)
            markAnimator.setRepeatCount(0)
            markAnimator.setStartDelay(4500L)
            markAnimator.setInterpolator(LinearInterpolator())
            markAnimator.addUpdateListener(AnimationUpdater(this, 1))

            // All animators are started together here; their start delays alone decide the order
            // in which they become visible.
            lottieShowReward.playAnimation()
            backgroundAnimator.start()
            contentAnimator.start()
            markAnimator.start()
            // Both branches switch to the opened gift and push it down by 135 dp. On a 2.0-density
            // screen that is 270 px after rounding.
            giftView.setImageResource(R.drawable.competition_gift_opened)
            val gl = giftView.layoutParams
            val gllp = gl as ViewGroup.MarginLayoutParams
            val margin = DebugState.dpToPx(135.0f).roundToInt()
            gllp.topMargin = margin
            giftView.setLayoutParams(gllp)

            // Launched on the main dispatcher in GlobalScope, so the coroutine is not tied to this
            // fragment's lifecycle.
            val coroutine: suspend CoroutineScope.() -> Unit = { rewardAnimationCoroutine(this@ContestFragment) }
            GlobalScope.launch(Dispatchers.Main, block = coroutine)

            normalMarkView.setVisibility(View.INVISIBLE)
            ivNormalReward.setVisibility(View.INVISIBLE)
            // For rank 1 the counts are 15, 5, 3 and 500. These become useItem(15), addCoins(5),
            // addGold(3) and addScore(500).
            playgroundModel.useItem(rewardCounts.get(0))


            playgroundModel.addCoins(rewardCounts.get(1))

            playgroundModel.addGold(rewardCounts.get(2))
            coinViewModel.addScore(rewardCounts.get(3))

            // The grant time is written after the rewards are applied. A later call in the same
            // period therefore takes the else branch and grants nothing.
            val writeTime = Calendar.getInstance().getTimeInMillis()
            PuzzleUtil.saveLong(ctx, "prefLastTimeGetContestRewards", writeTime)

            AnalyticsReporter.logEvent("GameEvent_Reward_Success")
        } else {
            // Already collected this period: the normal mark and the tier image are shown instead
            // of the overlay.
            normalMarkView.setVisibility(View.VISIBLE)
            ivNormalReward.setVisibility(View.VISIBLE)
            giftView.setImageResource(R.drawable.competition_gift_opened)

            var gl = giftView.layoutParams
            val gllp = gl as ViewGroup.MarginLayoutParams
            val margin = DebugState.dpToPx(135.0f).roundToInt()
            gllp.topMargin = margin
            giftView.setLayoutParams(gllp)
        }
    }

    /**
     * Opens the nickname dialog only when the prefAvatarNum preference reads 0. That includes the
     * case where it was never stored, because 0 is the default here.
     */
    fun showNameDialog() {
        val ctx = activity ?: return
        val prefs = ctx.getApplicationContext()
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val userName = prefs.getInt("prefAvatarNum", 0)
        if (userName == 0) {
            val dialog = NickNameDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            // Closing the dialog forces a contest reload, so the list can be rebuilt with the new
            // name and avatar.
            val nickNameDialog = object : NickNameDialog.DismissListener {
                override fun onDismiss() {
                    val loader = (ContestCountdown.stateLazy.value as ContestListLoader)
                    val forceReload = true
                    loader.loadContests(forceReload)
                }
            }
            dialog.dismissListener = nickNameDialog
            val fm = ctx.getSupportFragmentManager()
            dialog.show(fm, "name_dialog")
        }
    }

    /**
     * Copies the fetched list, puts the player's own entry first with the current score (0 if the
     * LiveData holds nothing yet), then sorts the copy. The input list is not changed.
     */
    fun buildRankingList(list: List<ContestInfo>): ArrayList<ContestInfo> {
        val result: ArrayList<ContestInfo> = ArrayList(list)
        val userName = getUserName()
        val live = contestViewModel
        val currentScoreValue: Int = live.currentScoreLive.value ?: 0
        val avatarNum = getAvatarNum()
        val contestInfo = ContestInfo(userName, score = currentScoreValue, avatar = avatarNum)
        result.add(0, contestInfo)
        val comparator = ContestScoreComparator
        val functionComparator = FunctionComparator(comparator, 0)
        // The player's entry ends up wherever the comparator places it. showContestData later
        // finds it with isUser to compute the rank.
        result.sortWith(functionComparator)
        return result
    }

    /**
     * Returns 1 when the fragment is detached or the preference is absent.
     */
    fun getAvatarNum(): Int {
        val ctx = activity ?: return 1
        val prefs = ctx.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val avatarNum = prefs.getInt("prefAvatarNum", 1)
        return avatarNum
    }

    /**
     * Falls back to "YOU" when detached, when the key is missing, or when a null string was
     * stored.
     */
    fun getUserName(): String {
        val ctx = activity ?: return "YOU"
        val prefs = ctx.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val userName = prefs.getString("prefUserName", "YOU")
        return userName ?: "YOU"
    }

    /**
     * Shows the spinner and hides the failure panel; showContestData or showLoadFailed later
     * reverses this.
     */
    fun showLoading() {
        clLoading.visibility = View.VISIBLE
        lottieLoading.playAnimation()
        clLoadFailed.visibility = View.GONE
    }

    /**
     * Expects a list of at least three entries, since the first three are read by index. Rank is
     * the player's index plus one, so it is 0 when no entry has isUser.
     */
    fun showContestData(k: ArrayList<ContestInfo>) {
        val contestItem1 = k[0]
        val contestItem2 = k[1]
        val contestItem3 = k[2]

        val firstIndex = k.indexOfFirst { it.isUser }
        val rank = firstIndex + 1
        val user = k.find { it.isUser }
        val rankStr = rank.toString()
        tvFloatingRanking.text = rankStr
        val rankStr2 = "#" + rank
        tvNotContestRanking.text = rankStr2
        val userAvatar = ContestInfo.getUserAvatar(getAvatarNum())
        ivFloatingAvatar.setImageResource(userAvatar)
        ivNotContestAvatar.setImageResource(userAvatar)
        tvFloatingName.text = getUserName()
        val score = (user?.score ?: 0).toString()
        tvFloatingScore.text = score
        val hintX1 = R.drawable.hintx1_no_bg
        val hintX5 = R.drawable.hintx5_no_bg
        // The hint badge only splits at rank 10; the finer tiers below overwrite
        // ivNotContestReward afterwards.
        val revardHint = if (rank <= 10) hintX5 else hintX1
        ivFloatingReward.setImageResource(revardHint)
        ivNotContestReward.setImageResource(revardHint)
        // The whole list is replaced and redrawn; no item-level diff is done.
        contestListAdapter.contests = k
        contestListAdapter.notifyDataSetChanged()
        clLoading.visibility = View.GONE
        lottieLoading.cancelAnimation()
        clLoadFailed.visibility = View.GONE
        val defaultCounts = 0
        // Tiers: ranks 1 to 3 get fixed bundles. Ranks 4 to 10 get 5 of the first item only, and
        // ranks 11 to 100 get 1. Rank 7 gives counts 5, 0, 0, 0 with show_hintx5; rank 50 gives 1,
        // 0, 0, 0 with show_hintx1.
        val tile = if (rank == 1) {
            Pair(DebugState.asList(arrayOf(
                15,
                5,
                3,
                500
            )), R.drawable.competition_gift_no1)
        } else if (rank == 2) {
            Pair(DebugState.asList(arrayOf(
                10,
                3,
                2,
                300
            )), R.drawable.competition_gift_no2)
        } else if (rank == 3) {
            Pair(DebugState.asList(arrayOf(
                5,
                2,
                1,
                200
            )), R.drawable.competition_gift_no3)
        } else if (4 <= rank) {
            if (11 > rank) {
                Pair(DebugState.asList(arrayOf(
                    5,
                    defaultCounts,
                    defaultCounts,
                    defaultCounts
                )), R.drawable.show_hintx5)
            } else if (11 <= rank && 101 > rank) {
                Pair(DebugState.asList(arrayOf(
                    1,
                    defaultCounts,
                    defaultCounts,
                    defaultCounts
                )), R.drawable.show_hintx1)
            } else {
                // Rank 101 or higher gets all-zero counts and image resource 0.
                Pair(DebugState.asList(arrayOf(
                    defaultCounts,
                    defaultCounts,
                    defaultCounts,
                    defaultCounts
                )), defaultCounts)
            }
        } else {
            // Reached only when rank is 0 or below, meaning the player's entry was not found.
            Pair(DebugState.asList(arrayOf(
                defaultCounts,
                defaultCounts,
                defaultCounts,
                defaultCounts
            )), defaultCounts)
        }
        val rewardVOs = tile.first
        // These values are what showContestReward later grants.
        this.rewardCounts = rewardVOs as List<Int>
        val imageRes = tile.second
        rewardImageRes = imageRes
        // Setting resource 0 clears the image, so ranks with no reward show nothing here.
        ivNotContestReward.setImageResource(rewardImageRes)
        ivNormalReward.setImageResource(rewardImageRes)
    }

    /**
     * Compares the player's index in the adapter with the last fully visible row. A player at
     * index 25 with rows 0 to 9 fully visible gets the floating row; at index 5 the row hides.
     */
    fun updateFloatingScoreVisibility() {
        val adapter = contestListAdapter
        val position = adapter.contests.indexOfFirst { it.isUser }
        val manager = rvContestList.getLayoutManager()
        // The cast assumes the LinearLayoutManager set in onViewCreated. A result of -1, when no
        // row is fully visible, makes any found player count as below the view.
        val last = (manager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // The floating row is shown only while the user's own row is below the visible part of the list
        val visible = position > last
        clFloatingUserScore.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates without attaching, since the fragment manager adds the view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.fragment_contest
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Detaches the scroll listener and stops the animations so none of them keep touching views
     * that are being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rvContestList.removeOnScrollListener(scrollListener)
        lottieLoading.cancelAnimation()
        rewardAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound when the fragment has no activity, so every lateinit field stays unset
        // in that case.
        val ctx = activity ?: return
        ivBack = view.findViewById(R.id.iv_back)
        ivInfo = view.findViewById(R.id.iv_info)
        tvLeftTime = view.findViewById(R.id.tv_left_time)
        showContestDayView = view.findViewById(R.id.showContestDayView)
        ivNotContestAvatar = view.findViewById(R.id.iv_avatar)
        tvNotContestRanking = view.findViewById(R.id.tv_ranking)
        ivNotContestReward = view.findViewById(R.id.iv_reward)
        ivNormalReward = view.findViewById(R.id.iv_normal_reward)
        rvContestList = view.findViewById(R.id.rv_contest_list)
        clFloatingUserScore = view.findViewById(R.id.cl_floating_user_score)
        // These lookups are scoped to the floating row because tv_ranking is also used for
        // tvNotContestRanking at the top level.
        tvFloatingRanking = clFloatingUserScore.findViewById(R.id.tv_ranking)
        ivFloatingAvatar = clFloatingUserScore.findViewById(R.id.iv_photo)
        tvFloatingName = clFloatingUserScore.findViewById(R.id.tv_name)
        tvFloatingScore = clFloatingUserScore.findViewById(R.id.tv_score)
        ivFloatingReward = clFloatingUserScore.findViewById(R.id.iv_award)
        ivReward1 = view.findViewById(R.id.iv_reward_1)
        ivReward2 = view.findViewById(R.id.iv_reward_2)
        ivReward3 = view.findViewById(R.id.iv_reward_3)
        clLoading = view.findViewById(R.id.cl_loading)
        lottieLoading = view.findViewById(R.id.lottie_loading)
        clLoadFailed = view.findViewById(R.id.cl_failed)
        btnTryAgain = view.findViewById(R.id.btn_loading_failed)
        btnPlay = view.findViewById(R.id.btn_play)
        medalView = view.findViewById(R.id.iv_medal)
        giftView = view.findViewById(R.id.gift)
        showRewardView = view.findViewById(R.id.show_reward)
        showRewardContent = view.findViewById(R.id.show_reward_content)
        normalMarkView = view.findViewById(R.id.get_normal_mark)
        rewardTitleView = view.findViewById(R.id.contest_reward_title)
        lottieShowReward = view.findViewById(R.id.lottie_reward_gift)
        btnShowRewardContinue = view.findViewById(R.id.btn_show_reward_continue)
        medalLight = view.findViewById(R.id.medal_light)

        val clickListener = ActionClickListener(this, 4)
        ivBack.setOnClickListener(clickListener)
        val infoClickListener = VuidClickListener(ctx, 2)
        ivInfo.setOnClickListener(infoClickListener)
        val clickListener2 = ParentButtonClickListener(ctx, 0)
        btnPlay.setOnClickListener(clickListener2)

        // Dims the reward overlay with a colour drawable at alpha 200 of 255, leaving it partly
        // see-through.
        val defaultAlpha = 200
        val alphaColor = ColorDrawable(-16777216)
        alphaColor.setAlpha(defaultAlpha)
        showRewardView.setBackgroundDrawable(alphaColor)

        val clickListener3 = ClickHandler(this, 3)
        btnShowRewardContinue.setOnClickListener(clickListener3)

        val clickListener4 = ButtonClickListener(this, 5)
        btnTryAgain.setOnClickListener(clickListener4)

        val visibilityUpdater = ContestRewardVisibilityUpdater(this)
        val adapter = ContestAdapter(ctx, visibilityUpdater)
        contestListAdapter = adapter
        val listAdapter = contestListAdapter
        rvContestList.adapter = listAdapter
        // Orientation 1 is LinearLayoutManager.VERTICAL and the layout is not reversed;
        // updateFloatingScoreVisibility relies on this manager type.
        val layoutManager = LinearLayoutManager(ctx, 1, false)
        rvContestList.layoutManager = layoutManager
        rvContestList.addOnScrollListener(scrollListener)
        // Starts in the loading state. The first visibility check runs while the adapter list is
        // still empty.
        showLoading()
        updateFloatingScoreVisibility()

        // The view models must be obtained before buildRankingList, which reads contestViewModel,
        // and before any reward grant, which uses playgroundModel and coinViewModel.
        val activity2 = activity ?: return
        val factory = PlaygroundViewModelFactory(activity2.application)
        val pViewModel = ViewModelProvider(activity2, factory).get(PlaygroundViewModel::class.java)
        playgroundModel = pViewModel

        val scoreFactory = ScoreViewModelFactory(ctx.application)
        coinViewModel = ViewModelProvider(ctx, scoreFactory).get(ScoreViewModel::class.java)
        val cFactory = ContestViewModelFactory(ctx.application)
        val cViewModel = ViewModelProvider(ctx, cFactory).get(ContestViewModel::class.java)
        contestViewModel = cViewModel

        // A cached list is rendered straight away. Otherwise ContestListCallback runs whenever the
        // LiveData emits, and only while the view lifecycle is active.
        val cachedList = contestViewModel.loadContests()
        if (cachedList != null) {

            val rankingList = buildRankingList(cachedList)
            showContestData(rankingList)

            contestLoaded = true
            // On the first load the reward is not shown from this path.
            if (!isInitialLoad) {
                showContestReward()
            }
        } else {
            val contestListLD = contestViewModel.contestsLazy.value
            val lifecycle = viewLifecycleOwner
            val contestListCallback = ContestListCallback(this)
            val mContestListObserverB = CallbackObserverB(contestListCallback, 2)
            contestListLD.observe(lifecycle, mContestListObserverB)
        }

        // Always asks for a non-forced refresh, even when a cached list was just shown.
        val loader = (ContestCountdown.stateLazy.value as ContestListLoader)
        loader.loadContests(false)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and the fragment itself is kept.
        val contestRankLD = contestViewModel.lastResultLazy.value
        val contestRankFrom = viewLifecycleOwner
        val remainingTimeCallbackB = ContestTimeBinder(this)
        val mContestTimeCallback = CallbackObserverB(remainingTimeCallbackB, 2)
        contestRankLD.observe(contestRankFrom, mContestTimeCallback)

        val contestRankLD2 = contestViewModel.lastPlayLazy.value
        val contestRankFrom2 = viewLifecycleOwner
        val contestDayCallbackA  = ContestDayLayoutUpdater(this)
        val mRemainingTimeObserverA = CallbackObserverA(contestDayCallbackA, 2)
        contestRankLD2.observe(contestRankFrom2, mRemainingTimeObserverA)

        // The guide is shown once. The flag is cleared before showing, so even an interrupted
        // guide is not shown again.
        val prefs = PuzzleUtil.getDefaultPrefs()
        val autoShowIllustrate = prefs.getBoolean("prefAutoShowContestIllustrate", true)
        if (autoShowIllustrate) {
            PuzzleUtil.saveBoolean("prefAutoShowContestIllustrate", false)

            val fm = ctx.supportFragmentManager
            val dialogFragment = GuideDialogFragment()
            val lifecycle = dialogFragment.getLifecycle()
            // Only ON_DESTROY does anything. When the guide dialog is destroyed, the nickname
            // dialog follows, so the two never stack.
            val name = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    showNameDialog()
                }
            }
            lifecycle.addObserver(name)
            dialogFragment.show(fm, "contest_illustrate")
        } else {
            // Without the guide, the nickname check runs at once.
            showNameDialog()
        }

        AnalyticsReporter.logEvent("GameEventActivity_onCreate")
    }

    /**
     * Delegates to the companion version, which callers outside this class can reach as a static
     * method.
     */
    fun showLoadFailed() = showLoadFailed(this)

    /**
     * The reward title as the reward animators name it.
     */
    val tvShowRewardTitle: View
        get() = rewardTitleView

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showLoadFailed(fragment: ContestFragment) {
            fragment.clLoading.setVisibility(View.GONE)
            fragment.lottieLoading.cancelAnimation()
            fragment.clLoadFailed.setVisibility(View.VISIBLE)
        }
    }
}
