package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.activity.bridge.CallbackObserverB
import app.contest.LuckyBoxReward
import app.contest.LuckyBoxReward.LuckyBoxRewardUtil
import app.event2.DialogClickHandler
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.playground.viewmodel.ScoreViewModel
import app.playground.viewmodel.ScoreViewModelFactory
import app.push.PuzzleUtil
import app.ui.actions.ActionClickListener
import com.board.free.number.match.puzzle.game.R
import java.util.Calendar
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The lucky box (also reached as BoostersFragment): a wheel of eight LuckyBoxReward slots. The
 * first spin of a day is free, the next seven each follow a rewarded ad, then a countdown runs to
 * midnight, when LuckyBoxRewardUtil gives eight plays again. A slot's rewardType picks the prize:
 * 0 hints, 1 hammers, 2 shuffles, 3 coins (the coins fly into the coin counter).
 */
class LuckyDrawDialog : SafeDialogFragment() {
    companion object {
        const val INITIAL_STATE = 0

        fun playUpdateAnimation(dialog: LuckyDrawDialog) = dialog.playUpdateAnimation()
    }

    /** True from the start of a spin until the wheel stops; taps on Play are ignored meanwhile. */
    @JvmField
    var spinning = false

    /** Set when the rewarded ad for a spin has paid out (LuckyDrawCallback). */
    @JvmField
    var ready = false

    /** Index of the slot the last spin stopped on, -1 before the first spin. */
    var selectedIndex = -1

    lateinit var playgroundModel: PlaygroundViewModel
    lateinit var coinViewModel: ScoreViewModel
    var countdownTimer = Timer()

    lateinit var storeGroup: View
    lateinit var coinCount: TextView
    lateinit var storeItem: View
    lateinit var topCoin: View
    lateinit var tvCoinReward: TextView
    lateinit var ivCancel: View
    lateinit var ivWheel: ImageView
    lateinit var middle: View
    lateinit var tvHint: View
    lateinit var btnHint: View
    lateinit var tvHintCount: TextView
    lateinit var tvHammer: View
    lateinit var btnHammer: View
    lateinit var tvHammerCount: TextView
    lateinit var tvShuffle: View
    lateinit var btnShuffle: View
    lateinit var tvShuffleCount: TextView
    lateinit var ivUpdate: View
    lateinit var tvUpdate: View
    lateinit var clPlay: View
    lateinit var ivPinkAd: View
    lateinit var tvPlay: TextView
    lateinit var tvPlayCountLeft: TextView
    lateinit var timeLeftText: View
    lateinit var tvWaitTime: TextView
    lateinit var tvAddRemain: TextView

    /** The booster counts under the names BoostersFragment's binders use. */
    val tvHintRemain: TextView get() = tvHintCount
    val tvHammerRemain: TextView get() = tvHammerCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_lucky_box, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        storeGroup = view.findViewById(R.id.coin_count)
        coinCount = storeGroup.findViewById(R.id.count)
        storeItem = view.findViewById(R.id.shop_item)
        topCoin = view.findViewById(R.id.top_coin)
        tvCoinReward = view.findViewById(R.id.tv_coin_reward)
        ivCancel = view.findViewById(R.id.iv_cancel)
        ivWheel = view.findViewById(R.id.iv_wheel)
        middle = view.findViewById(R.id.middle)
        tvHint = view.findViewById(R.id.tv_hint)
        btnHint = view.findViewById(R.id.btn_hint)
        tvHintCount = view.findViewById(R.id.tv_hint_count)
        tvHammer = view.findViewById(R.id.tv_hammer)
        btnHammer = view.findViewById(R.id.btn_hammer)
        tvHammerCount = view.findViewById(R.id.tv_hammer_count)
        tvShuffle = view.findViewById(R.id.tv_shuffle)
        btnShuffle = view.findViewById(R.id.btn_shuffle)
        tvShuffleCount = view.findViewById(R.id.tv_shuffle_count)
        ivUpdate = view.findViewById(R.id.iv_update)
        tvUpdate = view.findViewById(R.id.tv_update)
        clPlay = view.findViewById(R.id.cl_play)
        ivPinkAd = view.findViewById(R.id.iv_pink_ad)
        tvPlay = view.findViewById(R.id.tv_play)
        tvPlayCountLeft = view.findViewById(R.id.tv_play_count_left)
        timeLeftText = view.findViewById(R.id.time_left_text)
        tvWaitTime = view.findViewById(R.id.tv_wait_time)
        tvAddRemain = view.findViewById(R.id.tv_add_remain)

        playgroundModel = ViewModelProvider(activity, PlaygroundViewModelFactory(activity.application))[PlaygroundViewModel::class.java]
        coinViewModel = ViewModelProvider(activity, ScoreViewModelFactory(activity.application))[ScoreViewModel::class.java]
        coinViewModel.scoreLiveData.observe(viewLifecycleOwner, CallbackObserverB(CoinCountLambda(this), 4))
        playgroundModel.getHintLive().observe(viewLifecycleOwner, CallbackObserverB(HintCountBinder(this), 4))
        playgroundModel.coinLive.value.observe(viewLifecycleOwner, CallbackObserverB(HammerCountBinder(this), 4))
        playgroundModel.getComboLive().observe(viewLifecycleOwner, CallbackObserverB(ShuffleCountObserver2(this), 4))
        playgroundModel.addLineRemain.observe(viewLifecycleOwner, CallbackObserverB(AddCountObserver(this), 4))

        clPlay.setOnClickListener(DispatchClickListener(this, activity, 1))
        ivCancel.setOnClickListener(ActionClickListener(this, 8))
        storeGroup.setOnClickListener(NavClickListener(this, activity, 0))
        storeItem.setOnClickListener(DialogClickHandler(this, activity, 1))

        LuckyBoxRewardUtil.loadRewards()
        drawWheel(false)
        refreshPlayCount()
        ValueAnimator.ofFloat(0.6f, 1.0f).apply {
            duration = 300L
            addUpdateListener(ViewAnimUpdateListener(this@LuckyDrawDialog, 1))
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer.cancel()
    }

    /**
     * Uses one play, draws a slot by the rewards' weights and turns the wheel five times and on to
     * the slot's stopAngle; the prize is granted when the wheel stops.
     */
    fun spin() {
        if (spinning || view == null) return
        val rewards = LuckyBoxRewardUtil.loadRewards()
        val plays = LuckyBoxRewardUtil.resolvePlayCount()
        if (plays <= 0) return
        spinning = true
        LuckyBoxReward.playCount = plays - 1
        PuzzleUtil.saveInt(requireContext(), LuckyBoxReward.playCount, "prefPlayCount")
        refreshPlayCount()
        clPlay.setBackgroundResource(R.drawable.bg_button_white)

        var pick = Random.nextFloat() * rewards.sumOf { it.weight.toDouble() }.toFloat()
        val reward = rewards.firstOrNull { pick -= it.weight; pick < 0f } ?: rewards.last()
        selectedIndex = reward.index
        drawWheel(true)
        ValueAnimator.ofFloat(ivWheel.rotation % 360f, 360f * 5 + reward.stopAngle).apply {
            duration = 4000L
            interpolator = DecelerateInterpolator()
            addUpdateListener(HammerAnimationListener(this@LuckyDrawDialog, 1))
            addListener(AnimationEndResetListener(this@LuckyDrawDialog))
            addListener(PlayButtonAnimListener(this@LuckyDrawDialog))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    grant(reward)
                }
            })
            start()
        }
    }

    private fun grant(reward: LuckyBoxReward) {
        if (view == null) return
        if (reward.rewardType == 3) {
            // "+N" fades in over the coin, then the coin flies to the counter and credits N.
            tvCoinReward.text = "+${reward.rewardCount}"
            ObjectAnimator.ofFloat(tvCoinReward, "alpha", 0f, 1f).apply {
                duration = 600L
                addListener(CoinFlyAnimator(this@LuckyDrawDialog, reward.rewardCount, ModelRefreshAction(this@LuckyDrawDialog)))
                start()
            }
            return
        }
        // The won booster pulses, then it is granted and the update badge plays.
        val (pulse, action) = when (reward.rewardType) {
            0 -> ScaleUpdateListener(this, 0) to ItemUseAction2(this, reward)
            1 -> HammerAnimationListener(this, 0) to ModelResetAction(this, reward)
            else -> ShuffleScaleUpdater(this, 0) to PlaygroundModelReset(this, reward)
        }
        ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f).apply {
            duration = 600L
            addUpdateListener(pulse)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    action.invoke()
                }
            })
            start()
        }
    }

    /** Shows the "updated" badge popping in and out after a prize was added. */
    fun playUpdateAnimation() {
        if (view == null) return
        ivUpdate.visibility = View.VISIBLE
        tvUpdate.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 1.2f, 1.0f, 1.0f, 0f).apply {
            duration = 1500L
            addUpdateListener(ShuffleScaleUpdater(this@LuckyDrawDialog, 1))
            addUpdateListener(ScaleUpdateListener(this@LuckyDrawDialog, 1))
            start()
        }
    }

    /** After shuffles were added (BoostersFragment's name for the same step). */
    fun refreshAfterReset() = playUpdateAnimation()

    /**
     * Draws the eight slots with their prize counts, slot i centred 45 * i degrees clockwise from
     * the top (so turning the wheel by its stopAngle brings it under the pointer). When the wheel
     * is not spinning, the slot it stopped on is highlighted.
     */
    fun drawWheel(isSpinning: Boolean) {
        if (view == null) return
        val size = 480
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val oval = RectF(4f, 4f, size - 4f, size - 4f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 30f
            textAlign = Paint.Align.CENTER
        }
        val colors = intArrayOf(Color.parseColor("#F6A623"), Color.parseColor("#549EFE"), Color.parseColor("#E85D75"), Color.parseColor("#4CAF50"))
        val names = resources.getStringArray(R.array.lucky_box_reward_names)
        for (reward in LuckyBoxReward.rewards) {
            val highlighted = !isSpinning && reward.index == selectedIndex
            paint.color = if (highlighted) Color.parseColor("#FFD54F") else colors[reward.rewardType % colors.size]
            // Canvas angles start at 3 o'clock; slot centre at -90 + 45 * index.
            canvas.drawArc(oval, -90f + 45f * reward.index - 22.5f, 45f, true, paint)
            canvas.save()
            canvas.rotate(45f * reward.index, size / 2f, size / 2f)
            canvas.drawText("${reward.rewardCount}", size / 2f, size * 0.16f, text)
            canvas.drawText(names[reward.rewardType], size / 2f, size * 0.24f, text)
            canvas.restore()
        }
        ivWheel.setImageBitmap(bitmap)
    }

    /**
     * Shows what the Play button does now: free (8 plays left), after an ad (1 to 7) or nothing
     * until midnight (0), with the countdown to then.
     */
    fun refreshPlayCount() {
        if (view == null) return
        val plays = LuckyBoxRewardUtil.resolvePlayCount()
        tvPlay.setText(if (plays == 8) R.string.lucky_box_free else R.string.lucky_box_spin)
        ivPinkAd.visibility = if (plays in 1..7) View.VISIBLE else View.GONE
        tvPlayCountLeft.text = getString(R.string.lucky_box_plays_left, plays)
        clPlay.isEnabled = plays > 0
        clPlay.alpha = if (plays > 0) 1.0f else 0.5f
        timeLeftText.visibility = if (plays > 0) View.GONE else View.VISIBLE
        tvWaitTime.visibility = timeLeftText.visibility
        if (plays > 0) return
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val remaining = Ref.LongRef().apply { element = midnight.timeInMillis - System.currentTimeMillis() }
        val data = MutableLiveData(remaining.element)
        data.observe(this, CallbackObserverB(CountdownTextLambda(this, remaining, data), 4))
        countdownTimer.cancel()
        countdownTimer = Timer()
        countdownTimer.schedule(CountdownTimerTask(remaining, data), 1000L, 1000L)
    }
}
