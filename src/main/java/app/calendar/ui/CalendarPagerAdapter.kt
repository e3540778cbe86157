/*
 * Shows one calendar page for each (year, month) in items. Binding sets the page's CalendarView
 * calendar to a day in that month and rebuilds dayItems as week-name cells, leading empty cells
 * and one date cell per day, then refreshes the trophy and progress text. Each holder also
 * observes BoardState.instance.pairsLiveData and calls updateProgress on every change. When
 * BoardState.instance.colorPair names a day at 100 or more in the shown month, updateProgress
 * hides that day's completion, flies collectIcon from the container's center to the day's cell
 * through ZoomUpdateListener and ZoomAnimatorListener, and on landing shows the full list and
 * clears colorPair. The arrow buttons forward taps to the listener the holder was created with.
 */
package app.calendar.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import game.board.BoardState
import calendar.CalendarCell
import calendar.CellType
import com.board.free.number.match.puzzle.game.R
import com.torvavel.challenges.view.CalendarView
import trophy.TrophyResources
import java.util.Calendar

class CalendarPagerAdapter(
    activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = activity

    /**
     * Holder last bound at each position; entries are only added or overwritten here.
     */
    var holders = hashMapOf<Int, CalendarPagerViewHolder>()

    /**
     * Pages in order as (year, month), month 1 to 12; the first and last entries decide which
     * arrows are hidden.
     */
    var items: List<Pair<Int, Int>> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calendarHolder = holder as CalendarPagerViewHolder
        // Positions outside items are left unbound.
        items.getOrNull(position)?.let { time ->
            val year = time.first
            val month = time.second
            // month_array is indexed from zero, so month must be 1 to 12.
            calendarHolder.yearMonthText.text = "${
                calendarHolder.itemView.context
                    .resources.getStringArray(R.array.month_array)[month - 1]
            } $year"
            calendarHolder.calendarView.run {
                calendar.timeInMillis = System.currentTimeMillis()
                val today = calendar.get(Calendar.DAY_OF_MONTH)
                // Day 1 is set before year and month so a day such as 31 cannot roll a shorter
                // target month over into the next one.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                this.year = year
                this.month = month
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                // Keeps today's day number, clamped to the month length; e.g. on the 31st, paging
                // to April puts the calendar on April 30.
                calendar.set(Calendar.DAY_OF_MONTH, minOf(today, calendar.getActualMaximum(Calendar.DATE)))
                // When selectionCalendar is in another month, the calendar moves to the last day
                // of the shown month at midnight instead.
                if (selectionCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                    || selectionCalendar.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)
                ) {
                    val day = calendar.getActualMaximum(Calendar.DATE)
                    calendar.set(year, month - 1, day, 0, 0, 0)
                }
                dayItems.clear()
                // Header row: seven week-name cells with indexes 0 to 6.
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 0, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 1, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 2, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 3, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 4, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 5, 4f))
                dayItems.add(CalendarCell(CellType.TYPE_WEEK_NAME, 6, 4f))

                // Fresh instance shadowing the view's calendar, used only to find the weekday of
                // the 1st.
                val calendar = Calendar.getInstance()
                calendar.set(year, month - 1, 1, 0, 0, 0)
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK counts Sunday as 1, so one empty cell is added per weekday before
                // the 1st; a month starting on Wednesday (4) gets three.
                for (j in 1..<dayOfWeek) {
                    dayItems.add(CalendarCell(CellType.TYPE_EMPTY, 0, 6f))
                }
                for (j in 1..calendar.getActualMaximum(Calendar.DATE)) {
                    // Each date cell takes its value from the view's getDayProgress for that day.
                    val progress = getDayProgress(j)
                    dayItems.add(CalendarCell(CellType.TYPE_DATE, j, progress))
                }
                // dayItems changed, so the view is redrawn and measured again.
                invalidate()
                requestLayout()
            }
            // Refreshed now and again on a later message-loop pass, after the queued layout; that
            // pass also selects the day and plays a just-won day's collect animation.
            calendarHolder.calendarView.post {
                calendarHolder.updateProgress(BoardState.instance.pairsLiveData.value ?: emptyList())
            }
            // Updates the trophy and text from the view's current counts right away, before the
            // posted pass.
            calendarHolder.refreshProgress()
            val isFirst = position == 0
            // A single page is both first and last, so both arrows are hidden.
            val isLast = position == items.size - 1
            calendarHolder.previousButton.visibility = if (isFirst) View.GONE else View.VISIBLE
            calendarHolder.nextButton.visibility = if (isLast) View.GONE else View.VISIBLE
            // Runs on every bind; startAnimation replaces any rotation already running on
            // background.
            calendarHolder.playRotateAnimation()
            holders[position] = calendarHolder
        }
    }

    /**
     * Handed to holders when they are created; holders created before it is set keep null and
     * their arrows do nothing.
     */
    var awardAdapter: CalendarPagerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.calendar_pager_item_layout,
            parent, false
        )
        return CalendarPagerViewHolder(view, awardAdapter)
    }

    class CalendarPagerViewHolder(
        view: View,
        listener: CalendarPagerListener?,
    ) : RecyclerView.ViewHolder(view) {

        val container = view.findViewById<ConstraintLayout>(R.id.cl_container)

        val topImage = view.findViewById<AppCompatImageView>(R.id.iv_top_image)

        val yearMonthText = view.findViewById<AppCompatTextView>(R.id.tv_year_month)

        val progressText = view.findViewById<AppCompatTextView>(R.id.tv_progress)

        val calendarView = view.findViewById<CalendarView>(R.id.calendar_view)

        val previousButton = view.findViewById<AppCompatImageView>(R.id.iv_to_left)

        val nextButton = view.findViewById<AppCompatImageView>(R.id.iv_to_right)

        val collectIcon = view.findViewById<AppCompatImageView>(R.id.iv_collect)

        val background = view.findViewById<AppCompatImageView>(R.id.bg)

        init {
            // view.context must be a LifecycleOwner or this cast throws; the observer is tied to
            // that owner's lifecycle rather than to the holder, and each new holder adds one.
            BoardState.instance.pairsLiveData.observe(
                view.context as LifecycleOwner
            ) { alphabets ->
                updateProgress(alphabets)
            }
            yearMonthText.run {
                setTextColor(BoardState.instance.level)
                backgroundTintList = ContextCompat
                    .getColorStateList(context, BoardState.instance.timeLeft)
            }
            progressText.setTextColor(BoardState.instance.level)
            previousButton.setOnClickListener { listener?.onPreviousMonth() }
            nextButton.setOnClickListener { listener?.onNextMonth() }
        }

        fun playRotateAnimation() {
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // One full turn every 20 seconds, repeating without end.
            rotateAnimation.duration = 20000
            rotateAnimation.repeatCount = Animation.INFINITE
            // 设置线性匀速旋转
            rotateAnimation.interpolator = LinearInterpolator()
            background.startAnimation(rotateAnimation)
        }

        fun updateProgress(alphabets: List<Pair<String, Float>>) {
            // colorPair holds the (day key, progress) of a day waiting for its collect animation.
            val colorPair = BoardState.instance.colorPair
            if (colorPair != null && colorPair.second >= 100f && colorPair.first.startsWith(
                    "${calendarView.yearMonth.first}_${calendarView.yearMonth.second}_"
                )
            ) {
                // Leaves the just-won day out so it still shows as incomplete until the icon
                // lands.
                calendarView.dateProgressList = alphabets.filter { it.first != colorPair.first }
                calendarView.refreshDayProgress()
                refreshProgress()
                // The day is the last "_" field of the key, e.g. "2024_3_15" gives 15.
                val day = colorPair.first.split("_").last().toInt()
                calendarView.updateSelectedDay(day)
                // Runs when the icon lands: restores the full list, reselects the day and clears
                // colorPair so later updates take the else branch.
                val animationEndCallback: () -> Unit = {
                    calendarView.dateProgressList = alphabets
                    calendarView.refreshDayProgress()
                    calendarView.updateSelectedDay(day)
                    refreshProgress()
                    BoardState.instance.colorPair = null
                }
                // Index of the day's cell in dayItems, counting header and empty cells.
                val index = calendarView.dayItems.indexOfFirst {
                    it.cellType == CellType.TYPE_DATE && it.day == day
                }
                // With no matching cell nothing animates and colorPair is not cleared.
                if (index != -1) {
                    // E.g. columnCount 7 and index 17 give column 3 and row 2, so the rect starts
                    // 3 cell widths across and 2 cell heights down.
                    val column = index % calendarView.columnCount
                    val row = index / calendarView.columnCount
                    val left = column * calendarView.cellWidth
                    val top = row * calendarView.cellHeight
                    val rect = RectF(
                        left.toFloat(), top.toFloat(),
                        (left + calendarView.cellWidth).toFloat(),
                        (top + calendarView.cellHeight).toFloat()
                    )
                    collectIcon.run {
                        scaleX = 1f
                        scaleY = 1f
                        // Pivot at the top-left corner, so scaling shrinks toward that corner and
                        // ZoomUpdateListener shifts by half the scaled size.
                        pivotX = 0f
                        pivotY = 0f
                        // Centers the icon in container; e.g. a 100-pixel-wide icon in a
                        // 1000-pixel-wide container gets translationX 450.
                        val centerX = -width / 2 + container.width / 2f
                        val centerY = -height / 2 + container.height / 2f
                        translationX = centerX
                        translationY = centerY
                        // x and y already include the translation just set.
                        val startX = x
                        val startY = y
                        // Center of the target cell, moved out of calendarView coordinates by that
                        // view's own x and y.
                        val endX = rect.centerX() + calendarView.x
                        val endY = rect.centerY() + calendarView.y
                        // Final scale that makes the icon as tall as one cell.
                        val endScaleY = rect.height() / height
                        // Three evenly spaced keyframes keep the value at 0 for the first half of
                        // the interpolated fraction, then raise it to 1; with
                        // AccelerateInterpolator that half lasts about 919 of the 1300 ms, while
                        // the icon sits centered at full size.
                        val valueAnimator = ValueAnimator.ofFloat(0f, 0f, 1f).apply {
                            this.repeatCount = 0
                            this.duration = 1300
                            interpolator = AccelerateInterpolator()
                        }
                        valueAnimator.addUpdateListener(
                            ZoomUpdateListener(
                                endScaleY, this@CalendarPagerViewHolder,
                                endX, startX,
                                endY, startY
                            )
                        )
                        valueAnimator.addListener(
                            ZoomAnimatorListener(
                                this@CalendarPagerViewHolder,
                                valueAnimator,
                                animationEndCallback
                            )
                        )
                        valueAnimator.start()
                    }
                }
            } else {
                // An entry keyed like a still pending colorPair stays hidden; with colorPair null
                // nothing is removed.
                calendarView.dateProgressList = alphabets.filter { it.first != colorPair?.first }
                calendarView.refreshDayProgress()
                // Leaves the selection alone while yearMonth.first is -1.
                if (calendarView.yearMonth.first != -1) {
                    calendarView.updateSelectedDay(null)
                }
                refreshProgress()
            }
        }

        fun refreshProgress() {
            val completeDayCount = calendarView.completeDayCount
            val dayCount = calendarView.dayCount
            // Does nothing until the view reports at least one day.
            if (dayCount > 0) {
                val month = calendarView.yearMonth.second
                // A complete month uses the owned trophy; December is handled by the outer else,
                // and any other month without its own drawable uses the generic one.
                val topImageViewResource = if (completeDayCount >= dayCount) TrophyResources.ownedTrophyRes(month)
                else if (month != 12) when (month) {
                    1 -> R.drawable.img_trophy_not_owned_1
                    2 -> R.drawable.img_trophy_not_owned_2
                    3 -> R.drawable.img_trophy_not_owned_3
                    4 -> R.drawable.img_trophy_not_owned_4
                    5 -> R.drawable.img_trophy_not_owned_5
                    6 -> R.drawable.img_trophy_not_owned_6
                    7 -> R.drawable.img_trophy_not_owned_7
                    8 -> R.drawable.img_trophy_not_owned_8
                    9 -> R.drawable.img_trophy_not_owned_9
                    else -> R.drawable.img_trophy_not_owned
                } else R.drawable.img_trophy_not_owned_12
                topImage.setImageResource(topImageViewResource)
                // Shows completed days over days in the month.
                progressText.text = itemView.context.getString(
                    R.string.complete_progress,
                    completeDayCount,
                    dayCount
                )
            }
        }

        companion object {

            const val DEFAULT_INDEX = 0

        }
    }

    /**
     * Receives the arrow taps from every page.
     */
    interface CalendarPagerListener {

        fun onPreviousMonth()

        fun onNextMonth()

    }
}
