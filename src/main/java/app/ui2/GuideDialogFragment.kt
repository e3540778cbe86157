/*
 * Shows a dimmed, full-screen guide dialog that plays a Lottie animation while a linear
 * ValueAnimator runs from 0 to 4.5 over 4.5 seconds. ViewAnimatorUpdater receives each frame of
 * that animator along with the fragment, and ValueAnimatorStartListener observes the Lottie
 * animation. Clicks on the container go to ActionClickListener. On dismiss, both animations are
 * cancelled, so they stop along with the dialog.
 */
package app.ui2

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import ads.revenue.AnalyticsReporter.EventTracker as ALog
import app.ui.actions.ActionClickListener

class GuideDialogFragment : SafeDialogFragment() {

    lateinit var clContainer: ConstraintLayout
    lateinit var lottieAnimation: LottieAnimationView
    lateinit var tvGuide1: AppCompatTextView
    lateinit var tvGuide2: AppCompatTextView
    lateinit var tvGuide3: AppCompatTextView
    lateinit var btnContinue: AppCompatButton
    /**
     * This field is nullable because it exists only after onViewCreated. Keeping it lets onDismiss
     * and a later onViewCreated cancel the running instance.
     */
    var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the transparent theme
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Records an analytics event each time the guide fragment is created.
        ALog.logEventSimple("GameEvent_Guide_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_contest_illustrate, container)
        dialog?.window?.apply {
            val colorDrawable = ColorDrawable(Color.BLACK)
            // An alpha of 200 out of 255 gives the window a dark backdrop that is still partly
            // see-through.
            colorDrawable.alpha = 200
            setBackgroundDrawable(colorDrawable)
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return v
    }

    /**
     * Cancelling both animations here means neither keeps calling its listeners into a dismissed
     * fragment. The lottieAnimation field must already have been bound in onViewCreated.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animator?.cancel()
        lottieAnimation.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound only while an activity is attached. Without one, the lateinit fields
        // stay unset, and onDismiss would throw when it reads lottieAnimation.
        activity?.let {
            clContainer = view.findViewById(R.id.cl_container)
            lottieAnimation = view.findViewById(R.id.lottie_view)
            tvGuide1 = view.findViewById(R.id.tv_guide_1)
            tvGuide2 = view.findViewById(R.id.tv_guide_2)
            tvGuide3 = view.findViewById(R.id.tv_guide_3)
            btnContinue = view.findViewById(R.id.btn_continue)
            // Taps anywhere on the container go to ActionClickListener with this fragment and the
            // code 4.
            clContainer.setOnClickListener(ActionClickListener(this, 4))

            // Linear 0 -> 4.5 over 4.5 s, replacing any running animator
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 4.5f).setDuration(4500L)
            animator?.interpolator = LinearInterpolator()
            // ViewAnimatorUpdater gets each animated value between 0 and 4.5, together with the
            // fragment and the code 1.
            animator?.addUpdateListener(ViewAnimatorUpdater(this, 1))
            animator?.start()

            // The listener is attached before playAnimation, so it receives the start of this run.
            lottieAnimation.addAnimatorListener(ValueAnimatorStartListener(this))
            lottieAnimation.playAnimation()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
