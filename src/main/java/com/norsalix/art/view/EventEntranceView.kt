/*
 * Home-screen event card that shows a title, a gift animation and a remaining-time line for the
 * event EventManager reports as activated.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.Event
import app.event.EventManager

class EventEntranceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val titleView: AppCompatTextView
    val leftTimeView: AppCompatTextView
    val giftLottieView: LottieAnimationView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_event_entrance, this, true)
        titleView = findViewById(R.id.tv_title)
        leftTimeView = findViewById(R.id.tv_left_time)
        giftLottieView = findViewById(R.id.lottie_gift)

        // Runs once at construction; callers call refreshLeftTime again to update the text, as
        // nothing here schedules it.
        refreshLeftTime()
    }


    fun refreshLeftTime() {
        val event: Event? = EventManager.instance.getActivatedEvent(context)
        val conditions = event?.conditions
        // No activated event, no conditions, or a null getRemainTime result all lead to the time
        // line being hidden.
        val leftTimeStr = if (event != null && conditions != null) {
            conditions.getRemainTime(context)
        } else null

        if (leftTimeStr != null) {
            leftTimeView.text =
                context.getString(R.string.left_time_with_time, leftTimeStr)
            // Set back to visible since an earlier refresh may have hidden it.
            leftTimeView.visibility = VISIBLE
        } else {
            leftTimeView.visibility = GONE
        }
    }
}
