/*
 * Shows the end screen of a daily challenge, choosing a finished or unfinished layout from the
 * progress in its arguments, and records the result once. onViewCreated first binds the views and
 * fills them from the arguments. It then takes the activity-scoped PlaygroundViewModel, copies
 * date and progress into the fields, and saves the record unless the arguments already say it was
 * saved. A looping hint animator drives ViewAnimatorUpdater until onDestroyView cancels it and
 * clears the cache.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.calendar.ui.ButtonClickListener
import app.playground.viewmodel.PlaygroundViewModel
import app.playground.viewmodel.PlaygroundViewModelFactory
import app.ui.actions.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import game.board.BoardState

class DailyFinishFragment : Fragment() {

    companion object {
        const val ZERO = 0
    }

    lateinit var ivFinishTitle: AppCompatImageView
    lateinit var tvUnfinishedTitle: AppCompatTextView
    lateinit var tvDescription: AppCompatTextView
    lateinit var tvCollectCount: AppCompatTextView
    lateinit var ivLight: AppCompatImageView
    lateinit var ivCollect: AppCompatImageView
    lateinit var btnCollect: AppCompatButton
    lateinit var btnRestart: AppCompatButton
    lateinit var btnDaily: AppCompatButton
    lateinit var lottieFinish: LottieAnimationView
    var hintAnimator: ValueAnimator? = null
    /**
     * Emptied along with the animator whenever the view is destroyed.
     */
    val cache = mutableMapOf<Any, Any>()
    lateinit var playgroundModel: PlaygroundViewModel
    @JvmField
    var year = ZERO
    @JvmField
    var month = ZERO
    @JvmField
    var day = ZERO
    var progress = 0.0f

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = layoutInflater.inflate(R.layout.fragment_daily_finish, viewGroup, false)
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator repeats forever, so it must be stopped here or it keeps running against
        // views that no longer exist; nulling it lets the next view build a fresh one.
        hintAnimator?.cancel()
        hintAnimator = null
        cache.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        activity?.apply {
            ivFinishTitle = view.findViewById(R.id.iv_finished_title)
            tvUnfinishedTitle = view.findViewById(R.id.tv_unfinished_title)
            ivCollect = view.findViewById(R.id.iv_collect)
            tvDescription = view.findViewById(R.id.tv_description)
            tvCollectCount = view.findViewById(R.id.tv_collect_count)
            btnCollect = view.findViewById(R.id.btn_collect)
            btnRestart = view.findViewById(R.id.btn_restart)
            btnDaily = view.findViewById(R.id.btn_daily)
            ivLight = view.findViewById(R.id.iv_light)
            lottieFinish = view.findViewById(R.id.lottie_finish)
            arguments?.apply {
                val stringArray = this@DailyFinishFragment.resources.getStringArray(R.array.month_array)
                // These locals shadow the fields. Here month is a name picked by the 1-based
                // EXTRA_MONTH, so 3 reads index 2 of month_array, and a missing value falls back
                // to the first entry.
                var month = stringArray[getInt("EXTRA_MONTH", 1) - 1]
                var day = getInt("EXTRA_DAY")
                var progress = getFloat("EXTRA_PROGRESS")
                // Anything below 100 counts as unfinished, and the percent shown is truncated, so
                // 72.9 is displayed as 72.
                if (progress < 100.0f) {
                    ivFinishTitle.visibility = View.INVISIBLE
                    tvUnfinishedTitle.visibility = View.VISIBLE
                    tvUnfinishedTitle.text = this@DailyFinishFragment.getString(
                        R.string.daily_challenges_unfinished_description,
                        progress.toInt().toString()
                    )
                    tvDescription.visibility = View.INVISIBLE

                    tvCollectCount.visibility = View.INVISIBLE
                    btnCollect.visibility = View.INVISIBLE
                    btnRestart.visibility = View.VISIBLE
                    btnDaily.visibility = View.VISIBLE
                    lottieFinish.visibility = View.GONE

                    ivCollect.setBackgroundResource(R.drawable.daily_finished_star_bg)
                } else {
                    ivFinishTitle.visibility = View.VISIBLE
                    tvUnfinishedTitle.visibility = View.GONE
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = this@DailyFinishFragment.getString(
                        R.string.daily_challenges_finish_description,
                        month,
                        day.toString()
                    )

                    tvCollectCount.visibility = View.VISIBLE
                    btnCollect.visibility = View.VISIBLE
                    btnRestart.visibility = View.GONE
                    btnDaily.visibility = View.GONE
                    lottieFinish.visibility = View.VISIBLE
                    lottieFinish.addAnimatorListener(FinishAnimationListener(this@DailyFinishFragment))
                    lottieFinish.playAnimation()
                }
                (this@DailyFinishFragment.ivCollect.drawable as ClipDrawable).setLevel((progress * 100).toInt())
            }
            btnCollect.setOnClickListener(ButtonClickListener(this@DailyFinishFragment, 6))
            btnRestart.setOnClickListener(GameActionClickListener(this@DailyFinishFragment, this, 0))
            btnDaily.setOnClickListener(ActionClickListener(this@DailyFinishFragment, 5))
        }
        activity?.apply {
            val savedState = PlaygroundViewModelFactory(application)
            // Scoped to the activity rather than to this fragment, so the same model instance is
            // shared with the activity's other fragments.
            this@DailyFinishFragment.playgroundModel = ViewModelProvider(this, savedState).get(PlaygroundViewModel::class.java)
            // getInt already yields 0 for a missing key, so ZERO only applies when there are no
            // arguments at all.
            year = arguments?.getInt("EXTRA_YEAR") ?: ZERO
            month = arguments?.getInt("EXTRA_MONTH") ?: ZERO
            day = arguments?.getInt("EXTRA_DAY") ?: ZERO
            progress = arguments?.getFloat("EXTRA_PROGRESS") ?: 0.0f
            // The record is saved only while EXTRA_YEAR is in the arguments and not yet marked saved.
            if (arguments?.containsKey("EXTRA_YEAR") == true && arguments?.getBoolean("EXTRA_RECORD_SAVED") != true) {
                playgroundModel.saveGameRecord(true)
                // The key joins the numeric date with underscores, so year Y, month 3 and day 15
                // give "Y_3_15", paired with the progress float.
                BoardState.instance.colorPair = Pair("${year}_${month}_$day", progress)
            }
            // The arguments outlive the view, so marking them saved makes a later onViewCreated
            // skip the save while the first block still reads the real date and progress.
            arguments?.putBoolean("EXTRA_RECORD_SAVED", true)
        }

        // Created only when absent; after onDestroyView nulls it, the next view gets a new
        // animator that sweeps from 0 to 1 every 6 seconds without end.
        if (hintAnimator == null) {
            hintAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 6000
                interpolator = LinearInterpolator()
                addUpdateListener(ViewAnimatorUpdater(this@DailyFinishFragment, 2))
            }
        }
        hintAnimator?.start()

        // Logged each time the view is created, not only when the record is first saved.
        AnalyticsReporter.EventTracker.logEvent(Bundle().apply { putString("type", "daily challenge") }, "FinishActivity_onCreate")
    }
}
