/*
 * Home-screen daily challenge card: it shows today's month and day and, by observing BoardState's
 * pairs LiveData, switches between a completed state and an animated play prompt according to
 * today's stored progress.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import game.board.BoardState
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import dimens.dp
import java.util.Calendar

class DailyChallengesEntranceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last observed progress for today, 0 when no entry exists; only the observer writes it.
     */
    var progress = 0f
        private set(progress) {
            field = progress
        }

    private val actionView: AppCompatTextView
    val lottieView: LottieAnimationView

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_daily_entrance, this, true)
        val dateView: AppCompatTextView = rootView.findViewById(R.id.tv_date)
        actionView = rootView.findViewById(R.id.tv_action)
        lottieView = rootView.findViewById(R.id.lottie_item)

        // Captured once, so the date and the lookup key stay on the construction day.
        val calendar: Calendar = Calendar.getInstance()

        val fullMap = BoardState.instance.pairsLiveData
        // The hosting context must be a LifecycleOwner, otherwise this cast throws.
        fullMap.observe(context as LifecycleOwner) { allItems ->
            // today's entry is keyed as year_month_day
            val item = allItems.firstOrNull { item ->
                val date = "${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.MONTH) + 1}_${calendar.get(Calendar.DATE)}"

                item.first == date
            }


            progress = item?.second?.toFloat() ?: 0f

            // Only exactly 100 counts as completed; any lower value keeps the play prompt.
            if (progress == 100f) {
                actionView.text = context.getString(R.string.completed)
                actionView.setBackgroundResource(0)
                lottieView.visibility = GONE
                actionView.setPadding(23f.dp.toInt(), 2f.dp.toInt(), 23f.dp.toInt(), 2f.dp.toInt())
            } else {
                actionView.text = context.getString(R.string.play)


                lottieView.visibility = VISIBLE
                // Clearing first keeps repeated LiveData emissions from stacking listeners.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(EntranceAnimatorListener(this@DailyChallengesEntranceView))
                lottieView.playAnimation()

                actionView.setPadding(29f.dp.toInt(), 2f.dp.toInt(), 13f.dp.toInt(), 2f.dp.toInt())
                actionView.setBackgroundResource(R.drawable.bg_daily_entrance_view_action)
            }
        }

        // month_array is indexed by the zero-based month, so it needs twelve entries starting with
        // January.
        dateView.text =
            context.resources.getStringArray(R.array.month_array)[calendar.get(Calendar.MONTH)] + " " + calendar[Calendar.DATE]
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
