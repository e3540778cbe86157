/*
 * Shows a game-over dialog with the score from its arguments plus close, restart and watch-ad
 * controls, each wired to a listener object with a numeric tag. onCreateView inflates the layout
 * and makes the window transparent and untitled; onViewCreated binds the views, logs the show
 * event, starts a pulse animation and makes the restart button visible after four seconds.
 * onDestroyView cancels the pulse and empties the view cache.
 */
package app.ui2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.calendar.ui.ActionClickListener
import app.calendar.ui.ButtonClickListener
import app.ui.actions.ActionClickListener as IndexedClickListener
import ads.revenue.AnalyticsReporter
import com.board.free.number.match.puzzle.game.R
import daily.awards.AnimationUpdater

class GameOverDialogFragment : SafeDialogFragment() {

    lateinit var watchAdView: View
    lateinit var restartView: TextView
    lateinit var needAdView: View

    private var scaleAnimator: ValueAnimator? = null

    @JvmField var listener: GameOverListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            return
        }
        arguments?.getBoolean("isGameOver")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shuffle_ad_gameover, container)

        dialog?.window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(0))
            // Window features must be requested before the dialog's content is set.
            w.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            return
        }

        val closeButton = view.findViewById<AppCompatImageView>(R.id.iv_close)
        closeButton.setOnClickListener(ButtonClickListener(this, 15))

        watchAdView = view.findViewById(R.id.watch_ad)
        restartView = view.findViewById(R.id.tv_restart)
        needAdView = view.findViewById(R.id.need_ad)

        val scoreTextView = view.findViewById<TextView>(R.id.shuffle_gameover_score)
        val scoreValue = arguments?.getString("score") ?: "0"
        scoreTextView.text = scoreValue

        val countValue = arguments?.getString("shuffleCount") ?: "+"
        // A missing shuffleCount counts as "+"; the need-ad view shows only for exactly "+", while
        // any other value, e.g. "2", hides it but keeps its space.
        needAdView.visibility = if (countValue == "+") View.VISIBLE else View.INVISIBLE

        restartView.setOnClickListener(ActionClickListener(this, 11))

        AnalyticsReporter.logEventSimple("GameOver_Window_Show")

        watchAdView.setOnClickListener(IndexedClickListener(this, 10))

        // Six keyframes give five 200 ms segments per 1000 ms run: flat at 1.0 until 600 ms, up to
        // 1.1 at 800 ms, back to 1.0 at 1000 ms.
        val values = floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f, 1.1f, 1.0f)
        val animator = ValueAnimator.ofFloat(*values).apply {
            duration = 1000L
            // Three repeats make four runs, about 4000 ms, matching the delay before the restart
            // button appears.
            repeatCount = 3
            interpolator = LinearInterpolator()
            addUpdateListener(AnimationUpdater(this@GameOverDialogFragment, 4))
        }
        animator.start()
        scaleAnimator = animator

        Handler(Looper.getMainLooper()).postDelayed({ restartView.visibility = View.VISIBLE }, 4000L)
    }

    override fun clear() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        // Cancelled before teardown so updates stop touching the fragment's views.
        scaleAnimator?.cancel()
        scaleAnimator = null
        super.onDestroyView()
        clear()
    }

    /**
     * Run once a reward is granted: dismisses even if state was already saved, then logs success.
     */
    class RewardGrantedAction(private val fragment: GameOverDialogFragment) : () -> Unit {
        override operator fun invoke() {
            fragment.dismissAllowingStateLoss()
            AnalyticsReporter.logEventSimple("RV_GameOver_Success")
        }
    }

    val cachedViews = LinkedHashMap<Any, Any>()

    interface GameOverListener {
        fun clear()
        fun onWatchAdRequested(callback: RewardGrantedAction)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
