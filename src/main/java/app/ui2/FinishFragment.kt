/*
 * Shows the result screen at the end of an event, choosing its layout from the EXTRA_PROGRESS
 * argument. Below 100 it shows a try-again layout with reset and event buttons and observes the
 * activity-scoped playground data. At 100 or more it shows the completed layout, binds the active
 * event's current jigsaw, observes event progress and plays the finish Lottie. It then copies the
 * event id, jigsaw positions and difficulty from arguments into public fields. It also starts an
 * endless progress animator, which onDestroyView cancels.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.bridge.CallbackObserverB
import app.calendar.ui.LiveDataObserver
import app.event.EventManager
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.ui.actions.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.ItemDifficulty
import com.grid.event.view.JigsawView
import com.norsalix.art.view.PlaygroundView

class FinishFragment : Fragment() {
    private val cache: MutableMap<Any, Any> = LinkedHashMap()
    private lateinit var titleView: AppCompatTextView
    lateinit var playgroundView: PlaygroundView
    private lateinit var lightView: AppCompatImageView
    lateinit var finishLottie: LottieAnimationView
    /**
     * Read-only access to the private lightView. Reading it before onViewCreated throws, because
     * lightView is lateinit.
     */
    val ivLight: AppCompatImageView get() = lightView

    lateinit var jigsawView: JigsawView
    private lateinit var jigsawFrame: ImageView
    private lateinit var jigsawCard: CardView

    private lateinit var numberCard: CardView

    /**
     * Built once per view in onViewCreated. It is set back to null in onDestroyView, so a
     * recreated view gets a new animator.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * The public fields below keep their defaults until the end of onViewCreated copies the
     * arguments into them.
     */
    @JvmField
    var eventId = ""
    @JvmField
    var jigsawPosition = INITIAL_VALUE
    @JvmField
    var jigsawElementPosition = INITIAL_VALUE
    @JvmField
    var difficulty = ItemDifficulty.EASY
    private lateinit var playgroundModel: PlaygroundViewModel
    private var progress = 0F
    @JvmField
    var active = false


    /* Method section */
    //region Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_event_finish, container, false)
    }

    /**
     * Cancelling before dropping the reference stops the infinite animator from calling its update
     * listener after the views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressAnimator?.cancel()
        progressAnimator = null
        cache.clear()
    }

    override fun onStop() {
        super.onStop()
        active = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity this whole block is skipped: the lateinit views stay
        // unset and no click listeners are attached.
        activity?.let { activity ->
            titleView = view.findViewById(R.id.tv_title)
            playgroundView = view.findViewById(R.id.playground_view)
            val btnContinue = view.findViewById<AppCompatButton>(R.id.btn_continue)
            val btnReset = view.findViewById<AppCompatButton>(R.id.btn_reset)
            val eventButton = view.findViewById<AppCompatButton>(R.id.btn_event)
            lightView = view.findViewById(R.id.iv_light)
            finishLottie = view.findViewById(R.id.lottie_finish)
            numberCard = view.findViewById(R.id.card_view_number)
            jigsawView = view.findViewById(R.id.jigsaw_view)
            jigsawCard = view.findViewById(R.id.cv_jigsaw)
            jigsawFrame = view.findViewById(R.id.frame)

            arguments?.let { bundle ->
                val progressValue = bundle.getFloat("EXTRA_PROGRESS")
                // Example: 99.9 shows "try again"; exactly 100 or anything above it shows the
                // completed screen.
                if (progressValue < 100F) {
                    titleView.text = getString(R.string.try_again)
                    titleView.textSize = 36F
                    btnReset.visibility = View.VISIBLE
                    eventButton.visibility = View.VISIBLE
                    finishLottie.visibility = View.GONE

                    numberCard.visibility = View.VISIBLE
                    jigsawCard.visibility = View.INVISIBLE
                    jigsawFrame.visibility = View.INVISIBLE
                } else {
                    titleView.text = getString(R.string.event_level_completed)
                    titleView.textSize = 32F
                    btnContinue.visibility = View.VISIBLE
                    btnReset.visibility = View.GONE
                    eventButton.visibility = View.GONE
                    finishLottie.visibility = View.VISIBLE

                    numberCard.visibility = View.INVISIBLE
                    jigsawCard.visibility = View.VISIBLE
                    jigsawFrame.visibility = View.VISIBLE

                    val eventManager = EventManager.instance
                    // A jigsaw is bound only when an event is active and its list has an element
                    // at the active position. getOrNull gives null for an index such as -1 or the
                    // list size, so nothing is bound and no observer is added.
                    eventManager.getActivatedEvent(activity)?.let { event ->
                        val currentPosition = event.getActivatedJigsawPosition(activity)
                        event.jigsawList?.getOrNull(currentPosition)?.let { jigsaw ->
                            jigsawView.bind(event, jigsaw)
                            jigsawView.highlightEnabled = false

                            // Registered with viewLifecycleOwner, so the observer is removed when
                            // this view is destroyed and re-added for a new one.
                            eventManager.progressLiveData.observe(viewLifecycleOwner, LiveDataObserver(JigsawListUpdater(this), 4))
                        }
                    }
                    // The listener is added before playAnimation, so it receives the start
                    // callback.
                    finishLottie.addAnimatorListener(FinishAnimatorListener(this))
                    finishLottie.playAnimation()
                }
            }
            // Listeners are attached in both branches, so buttons hidden by the chosen layout
            // still carry them.
            btnContinue.setOnClickListener(DispatchClickListener(activity, this, 0))
            btnReset.setOnClickListener(GameActionClickListener(activity, this))
            eventButton.setOnClickListener(ActionClickListener(this, 6))
        }

        // Reads EXTRA_PROGRESS again, defaulting to 0 when arguments are null. The ViewModel is
        // scoped to the activity, so other fragments of that activity get the same instance.
        activity?.let { activity ->
            progress = arguments?.getFloat("EXTRA_PROGRESS") ?: 0F
            val playgroundFactory = PlaygroundViewModelFactory(activity.application)
            playgroundModel = ViewModelProvider(activity, playgroundFactory).get(PlaygroundViewModel::class.java)

            // Only the try-again case observes playground data; the completed case relies on the
            // event progress observer above.
            if (progress < 100F) {
                playgroundModel.playgroundData.observe(viewLifecycleOwner,
                    CallbackObserverB(PlaygroundListObserver(this), 3))
            }

            // The game record is saved only when an event id was passed, and once per arguments.
            if (arguments?.containsKey("EXTRA_ID") == true && arguments?.getBoolean("EXTRA_RECORD_SAVED") != true) {
                playgroundModel.saveGameRecord(true)
                arguments?.putBoolean("EXTRA_RECORD_SAVED", true)
            }
            eventId = arguments?.getString("EXTRA_ID") ?: ""
            // getInt already returns 0 for a missing key, so INITIAL_VALUE (also 0) applies only
            // when arguments is null.
            jigsawPosition = arguments?.getInt("EXTRA_JIGSAW_POSITION") ?: INITIAL_VALUE
            jigsawElementPosition = arguments?.getInt("EXTRA_JIGSAW_ELEMENT_POSITION") ?: INITIAL_VALUE
            // A missing EXTRA_DIFFICULTY key, or missing arguments, both give ItemDifficulty.EASY.
            difficulty = ItemDifficulty.fromInt(
                arguments?.getInt("EXTRA_DIFFICULTY", ItemDifficulty.EASY.value) ?: ItemDifficulty.EASY.value
            )

            // The keys are kept after reading, so a view recreated from these arguments shows
            // the same result without saving the record again.
        }
        // This guard keeps a single animator per view; onDestroyView sets the field back to null.
        if (progressAnimator == null) {
            // Runs 0 to 1 linearly every 6000 ms, repeating forever, and passes each frame to
            // ViewAnimatorUpdater in mode 3.
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 6000
                interpolator = LinearInterpolator()
                addUpdateListener(ViewAnimatorUpdater(this@FinishFragment, 3))
            }
            progressAnimator = animator
        }
        // This runs outside the activity blocks, so the animator starts even when there is no
        // activity.
        progressAnimator?.start()
        val reportBundle = Bundle().apply { putString("type", "jigsaw") }
        // Logged on every onViewCreated, view recreation included.
        AnalyticsReporter.logEvent(reportBundle, "FinishActivity_onCreate")
    }
    //endregion

    companion object {
        const val INITIAL_VALUE = 0
    }

}
