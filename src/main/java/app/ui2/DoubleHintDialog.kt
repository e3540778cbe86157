/*
 * Shows a double-hint offer dialog with a timed video progress animation. The show event is logged
 * in onCreate. onCreateView inflates the layout on a transparent window with no title.
 * onViewCreated binds the views, attaches the close and get-now click objects, and starts an
 * 8-second animator that VideoProgressUpdateListener drives. The animator is kept in `animator` so
 * that onDestroyView can cancel it.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.revenue.AnalyticsReporter
import app.calendar.ui.ButtonClickListener
import app.event2.ClickHandler
import com.board.free.number.match.puzzle.game.R

class DoubleHintDialog : SafeDialogFragment() {
    /**
     * Null until onViewCreated starts the animation, which makes the cancel in onDestroyView a
     * no-op before that point.
     */
    @JvmField var animator: ValueAnimator? = null
    lateinit var ivClose: AppCompatImageView
    lateinit var clGetNow:ConstraintLayout
    lateinit var videoIcon:AppCompatImageView
    lateinit var videoProgress: ProgressBar
    @JvmField var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, and again after a recreation, rather than per view.
        AnalyticsReporter.logEventSimple("DoubleHint_Window_onShow")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_double_hint, container)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window feature must be requested before the dialog's content is set, which
                // happens after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further update callbacks from reaching this dialog's views after they
        // are torn down.
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        clGetNow = view.findViewById<ConstraintLayout>(R.id.cl_get_now)
        videoIcon = view.findViewById<AppCompatImageView>(R.id.iv_video)
        videoProgress = view.findViewById<ProgressBar>(R.id.pb_video)
        // Close and get-now use different click classes, ClickHandler with 5 and
        // ButtonClickListener with 7.
        ivClose.setOnClickListener(ClickHandler(this,
            5
        ))
        clGetNow.setOnClickListener(ButtonClickListener(this,
            7
        ))
        // Runs once from 0 to 1 over 8000 ms. With the default accelerate-decelerate interpolator
        // the value at 4000 ms is exactly 0.5.
        val videoAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = 0
            duration = 8000
            // this@apply is the animator itself, so the update listener gets both the dialog and
            // the animator driving it.
            addUpdateListener(VideoProgressUpdateListener(this@DoubleHintDialog,this@apply))
            // All four callbacks below are empty, so this listener reacts to no lifecycle event.
            addListener(NoOpAnimatorListener())
            start()
        }
        animator = videoAnimator
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * isAvailable returns a Boolean and onAccept takes no arguments; implementations are supplied
     * by the caller.
     */
    interface Listener {
        fun isAvailable(): Boolean
        fun onAccept()
    }

    class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}
    }
}
