/*
 * Shows the end-of-game screen: it inflates fragment_finish, binds its views, runs the entry
 * animations and reports the player's choice to the hosting activity as a result code. Arguments
 * give the stage name, which is logged, and a new-record flag, which picks the header icon, text
 * and colour. Board and score come from the activity-scoped PlaygroundViewModel through observers
 * handed this fragment, and the fragment asks that model to save the game record. A looping
 * ValueAnimator fades the light view until onDestroyView cancels it, and each shown screen records
 * in misc_prefs that a game has been finished.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.prefs.PrefsCache
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.view.PlaygroundView

class FinishFragment2 : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var headerIcon: AppCompatImageView
    lateinit var headerText: AppCompatTextView
    lateinit var scoreText: AppCompatTextView

    lateinit var playgroundView: PlaygroundView
    lateinit var continueButton: AppCompatButton
    lateinit var mainButton: AppCompatButton

    var stage: String? = null
    lateinit var playgroundModel: PlaygroundViewModel
    lateinit var lightView: AppCompatImageView
    lateinit var lottieView: LottieAnimationView

    lateinit var topLayout: ConstraintLayout

    /**
     * Kept so onDestroyView can stop the infinite loop; onViewCreated builds a new animator only
     * while this is null.
     */
    var animator: ValueAnimator? = null

    /**
     * Emptied when the view is destroyed.
     */
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()


    /**
     * Cancelling before dropping the reference stops the infinite light animation from driving
     * lightView after the view is gone, and a later onViewCreated then builds a fresh animator.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
        animator = null
        viewCache.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity all setup is skipped, leaving every lateinit view
        // unassigned.
        val activity = activity ?: return

        // The analytics event fires only when a KEY_STAGE string argument is present.
        stage = arguments?.getString("KEY_STAGE")
        stage?.run {
            AnalyticsReporter.logEvent(
                Bundle().apply {
                    putString("stage", stage)
                },
                "FinishActivity_onCreate"
            )
        }

        activity.let { a ->
            headerIcon = view.findViewById(R.id.iv_header_icon)
            headerText = view.findViewById(R.id.tv_header_text)
            scoreText = view.findViewById(R.id.tv_score)
            playgroundView = view.findViewById(R.id.playground_view)
            continueButton = view.findViewById(R.id.btn_continue)
            mainButton = view.findViewById(R.id.btn_main)
            lightView = view.findViewById(R.id.iv_light)
            lottieView = view.findViewById(R.id.lottie_finish)
            topLayout = view.findViewById(R.id.cl_top_view)

            val scrollView = view.findViewById<ScrollView>(R.id.scroll_view_playground)

            val overshootInterpolator = OvershootInterpolator()
            // -30dp converted to pixels for the screen density, so the top layout rises the same
            // visual distance on every device; at density 2.0 this is -60px.
            val moveY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -30f, resources.displayMetrics)
            // Starts after 600 ms and runs 400 ms, and the overshoot interpolator carries it
            // briefly past the target before it settles.
            topLayout.animate()
                .translationY(moveY)
                .setListener(QuitGameAnimatorListener(this))
                .setInterpolator(overshootInterpolator)
                .setDuration(400L)
                .setStartDelay(600L)
                .start()


            // RESULT_OK here and RESULT_CANCELED on the main button let the caller tell the two
            // choices apart; both then trigger back navigation.
            continueButton.setOnClickListener {
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressed()
            }

            mainButton.setOnClickListener {
                a.setResult(Activity.RESULT_CANCELED)
                a.onBackPressed()
            }

            // A missing argument counts as no new record.
            if (arguments?.getBoolean("KEY_NEW_RECORD") == true) {
                headerIcon.setImageResource(R.drawable.ic_trophy)
                headerText.text = getString(R.string.finish_new_record)
                headerText.setTextColor(ContextCompat.getColor(a, R.color.finish_header_new_record_text_color))
            } else {
                headerIcon.setImageResource(R.drawable.ic_finish_hand)
                headerText.text = getString(R.string.finish_score)
                headerText.setTextColor(ContextCompat.getColor(a, R.color.finish_header_score_text_color))
            }

            // The listener hides lottieView when this animation ends or is cancelled.
            lottieView.addAnimatorListener(FinishAnimatorListener2(this))
            lottieView.playAnimation()
        }

        activity.apply {
            val playgroundFactory = PlaygroundViewModelFactory(application)
            // Scoped to the activity, so this is the same model instance that other fragments of
            // the activity obtain; observing with viewLifecycleOwner stops the updates when this
            // view is destroyed.
            playgroundModel = ViewModelProvider(this, playgroundFactory).get(PlaygroundViewModel::class.java)
            playgroundModel.playgroundData.observe(viewLifecycleOwner, Observer(PlaygroundListAction(this@FinishFragment2)))
            playgroundModel.score.observe(viewLifecycleOwner, Observer(ScoreTextUpdater(this@FinishFragment2)))
        }

        playgroundModel.saveGameRecord(true)

        // Each 6-second pass ramps the light's alpha from 0 to 1 and then restarts at 0, looping
        // until cancelled.
        if (animator == null) {
            val a = ValueAnimator.ofFloat(0f, 1f)
            a.repeatCount = ValueAnimator.INFINITE
            a.duration = 6000L
            a.interpolator = LinearInterpolator()
            a.addUpdateListener { valueAnimator ->
                if (isAdded) {
                    lightView.alpha = valueAnimator.animatedValue as Float
                }
            }
            animator = a
        }
        animator?.start()

        // From API 26 the flag is written directly to the misc_prefs SharedPreferences with an
        // asynchronous apply; older versions go through PrefsCache with the same file and key.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("prefDefaultFirstTimeFinishedGame", true)
                .apply()
        } else {
            PrefsCache.putBooleanIn("misc_prefs", "prefDefaultFirstTimeFinishedGame", true)
        }
    }


    /**
     * Inflated without attaching, since the fragment manager adds the view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_finish, container, false)
    }
}
