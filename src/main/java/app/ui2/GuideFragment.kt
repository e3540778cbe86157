/*
 * Drives a tutorial screen. A numeric step passed to updateGuideStep picks the title and body
 * strings and switches the layout between the instruction card and the win screen. It also starts
 * pulse and fade animations on the hand and the add and hint buttons for specific steps.
 * onViewCreated binds every view first, places a Lottie hint over the board after layout, wires
 * listeners, seeds and observes an activity-scoped GuideViewModel, and loads sounds. onStart reads
 * the sound preference, and onDestroyView cancels the step animators, stops the finish animation
 * and releases the sound pool.
 */
package app.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.GuideDataList
import com.norsalix.art.view.PlaygroundView
import app.activity.bridge.CallbackObserverA as LambdaObserver
import app.calendar.ui.ActionClickListener
import app.calendar.ui.ButtonClickListener
import app.playground.viewmodel.GuideViewModel
import app.playground.viewmodel.GuideViewModelFactory
import app.support.SoundPlayer
import ads.revenue.AnalyticsReporter
import daily.awards.VuidClickListener

class GuideFragment : Fragment() {
    /**
     * Preference key that onStart reads from the "misc_prefs" store to set soundsEnabled.
     */
    private var SOUNDS_KEY = "PREF_KEY_SETTINGS_SOUNDS"

    lateinit var arrowBot5: LottieAnimationView
    lateinit var guideDiagonalAnime: LottieAnimationView

    /**
     * Emptied in onDestroyView so no entries outlive the fragment's view.
     */
    private val viewMap = mutableMapOf<Int, Any>()

    private lateinit var progress: ProgressBar
    private lateinit var tvHint: View
    private lateinit var tvHammer: View
    private lateinit var tvShuffle: View
    private lateinit var gift: ImageView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvSkip: AppCompatTextView
    private lateinit var playgroundScrollView: ScrollView
    lateinit var playgroundView: PlaygroundView
    lateinit var ivHand: AppCompatImageView
    lateinit var btnAdd: AppCompatImageButton
    lateinit var btnHint: AppCompatImageButton
    private lateinit var clGuide: ConstraintLayout
    private lateinit var tvGuideTitle: AppCompatTextView
    private lateinit var tvGuideText: AppCompatTextView
    private lateinit var tvGuideStep: AppCompatTextView
    private lateinit var btnMain: AppCompatButton
    lateinit var lottieFinish: LottieAnimationView
    lateinit var lottieEliminate1: LottieAnimationView
    lateinit var lottieEliminate2: LottieAnimationView
    private lateinit var cartoon: View
    private lateinit var youWin: View
    private lateinit var youWinDescription: View
    private lateinit var youWinGift: View
    private lateinit var cardViewNumber: View
    lateinit var diagonalBorder: View
    lateinit var arrow7: LottieAnimationView
    lateinit var arrow3: LottieAnimationView
    lateinit var arrowTop5: LottieAnimationView

    /**
     * Obtained with the host activity as owner in onViewCreated, so it is shared with the activity
     * and outlives this fragment's view.
     */
    lateinit var guideModel: GuideViewModel

    lateinit var gameSoundPlayer: SoundPlayer
    /**
     * Refreshed in onStart; it stays true when the preference has never been saved.
     */
    var soundsEnabled = true

    @JvmField var paused = false

    /**
     * Created at most once while step 5 is showing; the null check in updateGuideStep keeps
     * repeated step-5 calls from starting a second pulse, and onDestroyView cancels and clears it.
     */
    private var hintAnimator: ValueAnimator? = null
    /**
     * Same lifecycle as hintAnimator, but tied to step 6 and the add button.
     */
    private var addAnimator: ValueAnimator? = null

    /**
     * Set once the hand animation sequence starts and never reset in this class, so later calls
     * with progress 1 start no second sequence.
     */
    private var guideAnimStarted = false

    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * The posted block runs from the view's message queue after the current layout pass, so
     * placeHintCell reads measured cell sizes. All six calls move the same view and each cancels
     * its animation, so the view ends up over cell 63.
     */
    private fun onViewCreated() {
        diagonalBorder.post {
            placeHintCell(25, guideDiagonalAnime)
            placeHintCell(35, guideDiagonalAnime)
            placeHintCell(45, guideDiagonalAnime)
            placeHintCell(44, guideDiagonalAnime)
            placeHintCell(53, guideDiagonalAnime)
            placeHintCell(63, guideDiagonalAnime)
        }
    }

    /**
     * Sizes the hint to a square two cells wide, shifts it up and left by half a cell from the
     * cell origin, and subtracts the board's scroll offset. Example: itemWidth 80, origin (400,
     * 600) and scrollY 100 give a 160x160 view at (360, 460). If the cell has no origin, it
     * returns early with the size already applied.
     */
    fun placeHintCell(cell: Int, hint: LottieAnimationView) {
        val cellWidth = playgroundView.itemWidth
        val hintView = hint.apply {
            layoutParams = layoutParams.apply {
                height = 2 * cellWidth.toInt()
                // The height was just assigned above, so copying it makes the view square.
                width = layoutParams.height
            }
        }

        val coord = playgroundView.getCellOrigin(cell) ?: return
        val x = coord.x
        val y = coord.y
        val offset = cellWidth * .5F

        hintView.apply {
            translationX = x - offset
            translationY = y - offset - playgroundScrollView.scrollY

            // Cancelling first makes the replay start from the beginning instead of continuing a
            // running animation.
            cancelAnimation()
            visibility = View.VISIBLE

            addAnimatorListener(HideOnAnimationEndListener(this))

            playAnimation()
        }
    }

    /**
     * These extension properties change visibility when read, so a bare "view.show" statement acts
     * as a call.
     */
    private val View.hide get() = run { visibility = View.GONE }

    private val View.show get() = run { visibility = View.VISIBLE }

    private val View.invisible get() = run { visibility = View.INVISIBLE }

    /**
     * Runs only while attached to an activity. The float is truncated to a whole step, so 3.6
     * gives step 3 and the step-3 strings; steps outside 1 to 8 map to resource id 0.
     */
    fun updateGuideStep(progress: Float) = activity?.run {
        val step = progress.toInt()
        val titleRes =
            when (step) {
                1 -> R.string.guide_step1_title
                2 -> R.string.guide_step2_title
                3 -> R.string.guide_step3_title
                4 -> R.string.guide_step4_title
                5 -> R.string.guide_step5_title
                6 -> R.string.guide_step6_title
                7 -> R.string.guide_step7_title
                8 -> R.string.guide_step8_title
                else -> 0
            }
        val textRes =
            when (step) {
                1 -> R.string.guide_step1_text
                2 -> R.string.guide_step2_text
                3 -> R.string.guide_step3_text
                4 -> R.string.guide_step4_text
                5 -> R.string.guide_step5_text
                6 -> R.string.guide_step6_text
                7 -> R.string.guide_step7_text
                8 -> R.string.guide_step8_text
                else -> 0
            }

        this@GuideFragment.progress.progress = step
        // Values up to 7 show the instruction card, labelled with the step and a fixed total of 7.
        // A value above 7, such as 8, hides the card, shows the win screen and puts that step's
        // text on btnMain.
        if (progress <= 7) {
            tvSkip.show
            clGuide.show
            btnMain.invisible
            this@GuideFragment.progress.show
            gift.show
            lottieFinish.hide
            tvGuideTitle.run {
                text = getString(titleRes)
            }
            tvGuideText.run {
                text = getString(textRes)
            }
            getString(R.string.guide_step, step, 7).also { tvGuideStep.text = it }
        } else {
            this@GuideFragment.progress.hide
            gift.hide
            tvSkip.hide
            tvGuideText.hide
            tvGuideTitle.hide
            clGuide.invisible
            btnMain.run {
                text = getString(textRes)
                show
            }
            cartoon.hide
            cardViewNumber.hide
            youWin.show
            youWinDescription.show
            youWinGift.show
            lottieFinish.run {
                show
                addAnimatorListener(LottieFinishHideListener(this@GuideFragment))
                playAnimation()
            }
            tvHammer.show
            tvHint.show
            tvShuffle.show
            tvTitle.hide

        }


        // Exact float comparison: only a value of exactly 1 can start the hand animation, and any
        // other value hides the hand.
        if (progress == 1F) {
            if (!guideAnimStarted) {
                // The scale runs 1 to 1.2 to 1, and repeatCount 3 plays it four times at 500 ms
                // each, a 2-second pulse.
                val animator1 = ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                    repeatCount = 3
                    duration = 500
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        ivHand.scaleX = scale
                        ivHand.scaleY = scale
                    }
                }
                // Fades the hand in over 500 ms.
                val animator2 = ValueAnimator.ofFloat(0F, 1F).apply {
                    duration = 500
                    addUpdateListener { ivHand.alpha = it.animatedValue as Float }
                }
                val animator3 = ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                    repeatCount = 3
                    duration = 500
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        ivHand.scaleX = scale
                        ivHand.scaleY = scale
                    }
                }
                // Fades the hand out over 500 ms.
                val animator4 = ValueAnimator.ofFloat(1F, 0F).apply {
                    duration = 500
                    addUpdateListener { ivHand.alpha = it.animatedValue as Float }
                }

                // Each animator starts the next one; the last one starts the first again
                animator1.addListener(RestartOnEndListener(animator2))
                animator2.addListener(ValueAnimatorRestartListener(animator3))
                animator3.addListener(ValueAnimatorLoopListener(animator4))
                animator4.addListener(HandAnimatorListener(this@GuideFragment, animator1))

                animator1.start()
                guideAnimStarted = true
            }
        } else {
            ivHand.hide
        }


        // The hint button pulses only on the first update at step 5. Leaving step 5 hides it, but
        // the finished animator is kept, so returning to step 5 brings no new pulse.
        if (step == 5) {
            if (hintAnimator == null) {
                btnHint.show
                hintAnimator = ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                    repeatCount = 3
                    duration = 500
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        btnHint.scaleX = scale
                        btnHint.scaleY = scale
                    }
                }
                hintAnimator?.start()
            }
        } else {
            btnHint.invisible
        }

        // Same one-time pulse for the add button at step 6, with the scale updates handled by
        // HintAnimUpdateListener.
        if (step == 6) {
            if (addAnimator == null) {
                btnAdd.show
                addAnimator = ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                    repeatCount = 3
                    duration = 500
                    addUpdateListener(HintAnimUpdateListener(this@GuideFragment, 0))
                }
                addAnimator?.start()
            }
        } else {
            btnAdd.invisible
        }
    }


    /**
     * Inflates without attaching; the fragment manager adds the returned view to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_guide, container, false)


    /**
     * Nulling the animators lets a recreated view start its pulses again. gameSoundPlayer must
     * already be set, which onViewCreated does only when an activity is attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        hintAnimator?.cancel()
        hintAnimator = null

        addAnimator?.cancel()
        addAnimator = null

        lottieFinish.cancelAnimation()

        gameSoundPlayer.apply {
            soundPool.release()
        }
        viewMap.clear()

    }

    override fun onStart() {
        super.onStart()

        // Leaves soundsEnabled unchanged when the fragment has no activity.
        activity ?: return
        val sp = activity!!.applicationContext.getSharedPreferences(
            "misc_prefs",
            Context.MODE_PRIVATE
        )
        soundsEnabled = sp.getBoolean(SOUNDS_KEY, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound before the helper call and the listeners, so every lateinit they touch
        // is set.
        activity?.let { activity ->
            view.run {
                tvTitle = findViewById(R.id.tv_title)
                tvSkip = findViewById(R.id.tv_skip)
                btnAdd = findViewById(R.id.btn_add)
                btnHint = findViewById(R.id.btn_hint)
                playgroundScrollView = findViewById(R.id.scroll_view_playground)
                playgroundView = findViewById(R.id.playground_view)
                ivHand = findViewById(R.id.iv_hand)
                clGuide = findViewById(R.id.cl_guide)
                tvGuideTitle = findViewById(R.id.tv_guide_title)
                tvGuideText = findViewById(R.id.tv_guide_text)
                tvGuideStep = findViewById(R.id.tv_guide_step)
                btnMain = findViewById(R.id.btn_main)
                lottieFinish = findViewById(R.id.lottie_finish)
                lottieEliminate1 = findViewById(R.id.lottie_eliminate_1)
                lottieEliminate2 = findViewById(R.id.lottie_eliminate_2)
                arrow3 = findViewById(R.id.arrow3)
                arrow7 = findViewById(R.id.arrow7)
                arrowTop5 = findViewById(R.id.arrow_top_5)
                arrowBot5 = findViewById(R.id.arrow_bot_5)
                guideDiagonalAnime = findViewById(R.id.guide_diagonal_anime)
                cartoon = findViewById(R.id.cartoon)
                youWin = findViewById(R.id.you_win)
                youWinDescription = findViewById(R.id.you_win_description)
                youWinGift = findViewById(R.id.you_win_gift)
                cardViewNumber = findViewById(R.id.card_view_number)
                diagonalBorder = findViewById(R.id.diagonal_border)
                progress = findViewById(R.id.finished_level)
                gift = findViewById(R.id.gift)
                tvHint = findViewById(R.id.tv_hint)
                tvHammer = findViewById(R.id.tv_hammer)
                tvShuffle = findViewById(R.id.tv_shuffle)
            }

            // Calls the private no-argument overload, not this override.
            onViewCreated()


            tvSkip.setOnClickListener(MenuClickListener(activity, 0))
            playgroundView.listener = PlaygroundSelectListener(this)

            btnAdd.setOnClickListener(ButtonClickListener(this, 9))
            btnHint.setOnClickListener(ActionClickListener(this, 5))

            btnMain.setOnClickListener(VuidClickListener(activity, 4))

        }


        // guideData is seeded before observing, so the observer receives GuideDataList.data once
        // the view lifecycle is active. Observing with viewLifecycleOwner ends delivery when the
        // view is destroyed.
        activity?.let {
            val vmFactory = GuideViewModelFactory(it.application)
            guideModel = ViewModelProvider(it, vmFactory).get(GuideViewModel::class.java)

            guideModel.guideData.value = GuideDataList.data

            guideModel.guideData.observe(
                viewLifecycleOwner,
                LambdaObserver(PlaygroundDataUpdater(this), 4)
            )
        }

        // Creates the player whose sound pool onDestroyView releases.
        activity?.let {
            gameSoundPlayer = SoundPlayer(it)
            gameSoundPlayer.loadSounds(it)
        }


        // Reported each time the fragment's view is created.
        AnalyticsReporter.report("UserGuide_Show")
    }


}
