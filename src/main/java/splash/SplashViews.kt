package splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

/**
 * The splash screen's views: the whole layout, the progress bar's filled part and an optional
 * animation.
 */
class SplashViews {
    lateinit var allContainer: ViewGroup
    var progressBarFg: View? = null
    var lottie: LottieAnimationView? = null

    /**
     * Fills the progress bar to progress percent (0..100) by scaling its filled part from the left
     * edge (the splash sets the pivot to 0).
     */
    fun setProgress(activity: Activity, progress: Int) {
        if (activity.isFinishing) {
            return
        }
        progressBarFg?.scaleX = progress.coerceIn(0, 100) / 100f
    }
}
