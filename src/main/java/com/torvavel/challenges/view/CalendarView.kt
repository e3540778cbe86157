/*
 * Draws a month grid from dayItems, laid out row by row with columnCount cells per row. Week-name
 * cells show a label. Date cells show a progress ring, or a cached star-on-circle bitmap once
 * complete, and a filled circle marks the selected day. Callers set year, month (1-based),
 * dayItems and dateProgressList, then call refreshDayProgress to copy progress into the cells and
 * updateSelectedDay to choose a selection. Cell sizes come from the view width in onSizeChanged. A
 * touch-down on a past or current date cell moves the selection.
 */
package com.torvavel.challenges.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import calendar.CalendarCell
import calendar.CellType.TYPE_DATE
import calendar.CellType.TYPE_WEEK_NAME
import com.board.free.number.match.puzzle.game.R
import fonts.FontLoader
import java.util.Calendar
import kotlin.math.abs

class CalendarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Set to width / columnCount in onSizeChanged, and 0 until the first size change.
     */
    var cellWidth = 0f

    /**
     * Kept at a 40:46 ratio to cellWidth, so a 100px-wide cell is about 86.96px high.
     */
    var cellHeight = 0f

    /**
     * Cache built on first use and never cleared in this class, so it keeps the cell size from the
     * first draw that needed it.
     */
    private var completeBitmap: Bitmap? = null

    /**
     * Pairs keyed "year_month_day" with no zero padding. Progress is a percentage, and only
     * exactly 100 counts as complete.
     */
    var dateProgressList: List<Pair<String, Float>> = emptyList()

    /**
     * Indexed by column for week-name cells, so it needs at least columnCount entries.
     */
    private var weekDayNames: Array<String> = context.resources.getStringArray(R.array.week_day_name_array)

    /**
     * Calendar.DAY_OF_WEEK is the field index 7. Here it serves as the number of columns, and
     * onMeasure also uses it as the row count.
     */
    var columnCount = Calendar.DAY_OF_WEEK

    var year = -1

    var month = -1

    val dayItems = mutableListOf<CalendarCell>()

    var selectedDay = -1
        private set

    /**
     * Call only after onSizeChanged, because Bitmap.createBitmap rejects zero sizes. If the star
     * drawable is missing it returns null without caching, so the next call rebuilds it.
     */
    private fun getCompleteBitmap(): Bitmap? {
        if (completeBitmap != null) return completeBitmap

        val bitmap = Bitmap.createBitmap(cellWidth.toInt(), cellHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawCircle(cellWidth / 2, cellHeight / 2, cellHeight * 0.45f, completePaint)

        val drawable = ContextCompat.getDrawable(context, R.drawable.medium_star) ?: return null

        // Half the side of the star's square, so a 40px-high cell gets a 30px star centred on the
        // circle.
        val starLength = cellHeight * 0.375f
        val centerX = canvas.width / 2
        val centerY = canvas.height / 2

        val left = (centerX - starLength).toInt()
        val top = (centerY - starLength).toInt()
        val right = (centerX + starLength).toInt()
        val bottom = (centerY + starLength).toInt()
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)

        completeBitmap = bitmap
        return completeBitmap
    }

    private val dayOfWeekTextPaint by lazy {
        buildTextPaint(resources.calendarTextNormalColor, FontLoader.Fonts.getFont(context)).apply {
            textSize = dateTextSize()
        }
    }

    private val dateTextPaint by lazy {
        buildTextPaint(resources.calendarTextNormalColor, FontLoader.Fonts.getFont(context)).apply {
            textSize = dateTextSize()
        }
    }

    private val selectedDateTextPaint by lazy {
        buildTextPaint(resources.calendarTextPrimaryColor, FontLoader.Fonts.getFont(context)).apply {
            textSize = dateTextSize()
        }
    }

    private val dateFutureTextPaint by lazy {
        buildTextPaint(resources.calendarFutureTextColor, FontLoader.Fonts.getFont(context)).apply {
            textSize = dateTextSize()
        }
    }


    /**
     * Plain paint used only to blit the cached complete bitmap.
     */
    private val paint by lazy {
        Paint()
    }

    private val selectPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = resources.calendarSelectColor
        }
    }

    private val completePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = resources.calendarCompleteColor
        }
    }

    private val progressBgPaint by lazy {
        buildProgressPaint(resources.calendarProgressBgColor)
    }

    private val progressFgPaint by lazy {
        buildProgressPaint(resources.calendarProgressNormalColor)
    }

    private val selectedProgressBgPaint by lazy {
        buildProgressPaint(resources.calendarProgressSelectedBgColor)
    }

    private val selectedProgressFgPaint by lazy {
        buildProgressPaint(resources.calendarProgressSelectedColor)
    }

    /**
     * Starts at the current time and is read as "today" by isFutureDay. updateSelectedDay later
     * calls set on it, which shifts that reference date.
     */
    val calendar = Calendar.getInstance()

    /**
     * Never modified here. It tells updateSelectedDay whether the shown year and month are the
     * ones current at construction.
     */
    val selectionCalendar = Calendar.getInstance()

    /**
     * Compares (year, month, day) in order against calendar's fields. With equal year and month,
     * day 15 against a calendar day of 12 returns true.
     */
    fun isFutureDay(day: Int): Boolean {
        val todayYear = calendar.get(Calendar.YEAR)
        val todayMonth = calendar.get(Calendar.MONTH) + 1
        val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
        return year > todayYear
                || year == todayYear
                && (month > todayMonth
                || month == todayMonth && day > todayDay)
    }

    /**
     * Does a linear search over dateProgressList. A missing key gives 0, which onDraw treats as
     * "no ring".
     */
    fun getDayProgress(day: Int): Float {
        val key = "${year}_${month}_$day"
        return dateProgressList.find { it.first == key }?.second ?: 0f
    }

    val dayCount: Int get() {
        var count = 0
        dayItems.forEach { dayItem ->
            if (dayItem.cellType == TYPE_DATE) count++
        }
        return count
    }

    /**
     * Counts only date cells whose progress is exactly 100.
     */
    val completeDayCount: Int get() {
        var count = 0
        dayItems.forEach { dayItem ->
            if (dayItem.cellType == TYPE_DATE && dayItem.progress == 100f) count++
        }
        return count
    }

    /**
     * Resets selectedDay to -1 and picks an incomplete day. For the current month it takes the
     * latest incomplete day on or before calendar's day of month. For other months it takes the
     * incomplete day nearest defaultDay, or the latest incomplete day when defaultDay is null. If
     * every candidate is complete, it falls back to calendar's day.
     */
    fun updateSelectedDay(defaultDay: Int? = null) {
        selectedDay = -1
        val selectionYear = selectionCalendar.get(Calendar.YEAR)
        val selectionMonth = selectionCalendar.get(Calendar.MONTH) + 1
        if (year == selectionYear && month == selectionMonth) {
            // select day or lastest not complete day
            val today = calendar.get(Calendar.DAY_OF_MONTH)
            // Moves calendar to midnight of that day, which isFutureDay then uses.
            calendar.set(year, month - 1, today, 0, 0, 0)
            for (day in today downTo 1) {
                if (selectedDay != -1) break
                if (getDayProgress(day) < 100f) selectedDay = day
            }
        } else {
            // select the not complete day nearest to defaultDay, or the latest not complete day
            calendar.set(year, month - 1, 1, 0, 0, 0)
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Leaves calendar on the month's last day, which the fallback below reads as maxDay.
            calendar.set(year, month - 1, maxDay, 0, 0, 0)
            if (defaultDay != null) {
                var minDiff = Int.MAX_VALUE
                for (day in 1..maxDay) {
                    if (getDayProgress(day) < 100f) {
                        // Uses strict less-than, so ties keep the earlier day. With defaultDay 10
                        // and incomplete days 8 and 12, day 8 wins.
                        abs(defaultDay - day).takeIf { it < minDiff }?.let { diff ->
                            minDiff = diff
                            selectedDay = day
                        }
                    }
                }
            } else {
                for (day in maxDay downTo 1) {
                    if (selectedDay != -1) break
                    if (getDayProgress(day) < 100f) selectedDay = day
                }
            }
        }
        if (selectedDay == -1) {
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
        }
        invalidate()
    }

    /**
     * onDraw reads cell.progress rather than the list, so call this after changing
     * dateProgressList, year or month. Non-date cells are left untouched.
     */
    fun refreshDayProgress() {
        dayItems.forEach { item ->
            if (item.cellType != TYPE_DATE) return@forEach
            item.progress = getDayProgress(item.day)
        }
        invalidate()
    }

    val yearMonth: Pair<Int, Int> get() = year to month

    /**
     * Width takes the parent's size unless UNSPECIFIED. Height asks for columnCount rows of
     * cellHeight, and under AT_MOST it keeps the larger of that and the limit. Before the first
     * onSizeChanged, cell sizes are 0 and the wanted size is 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthNeeded = (cellWidth * columnCount).toInt()
        val width = when (widthMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec)
            MeasureSpec.UNSPECIFIED -> widthNeeded
            else -> widthNeeded
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightNeeded = (cellHeight * columnCount).toInt()
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> if (heightNeeded > MeasureSpec.getSize(heightMeasureSpec)) heightNeeded else MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.UNSPECIFIED -> heightNeeded
            else -> heightNeeded
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cellWidth = w.toFloat() / columnCount
        cellHeight = cellWidth / 46 * 40
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Handles only ACTION_DOWN. With cellWidth 100 and cellHeight 86.96, a touch at (250, 180)
     * gives column 2, row 2 and index 16.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    val itemTop = (it.y / cellHeight).toInt()
                    val itemStart = (it.x / cellWidth).toInt()
                    (itemTop * columnCount + itemStart).takeIf { position -> position < dayItems.size }?.let { position ->
                        if (dayItems[position].cellType != TYPE_DATE) return@let
                        // Future days cannot be selected by touch.
                        if (isFutureDay(dayItems[position].day)) return@let
                        selectedDay = dayItems[position].day

                        invalidate()
                    }
                }
            }
        }
        // Returns View's own result, so further events of the gesture depend on the view's
        // clickable state.
        return super.onTouchEvent(event)
    }

    /**
     * Returns the index of the first date cell showing selectedDay, or -1 when none matches.
     */
    private fun getSelectedPosition(): Int {
        dayItems.forEachIndexed { index, cell ->
            if (cell.day == selectedDay && cell.cellType == TYPE_DATE) {
                return index
            }
        }
        return -1
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        // Drawn first, with radius 0.52 × cellHeight, so rings (0.425) and the complete circle
        // (0.45) sit inside it with the text on top.
        getSelectedPosition().let { position ->
            if (position == -1) return@let
            val row = position / columnCount
            canvas.drawCircle((position % columnCount + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, cellHeight * 0.52f, selectPaint)
        }

        dayItems.forEachIndexed { index, cell ->
            val row = index / columnCount
            val x = index % columnCount
            when (cell.cellType) {
                TYPE_WEEK_NAME -> canvas.drawText(weekDayNames[x], cellWidth / 2 + cellWidth * x, row * cellHeight + 0.65f * cellHeight, dayOfWeekTextPaint)
                TYPE_DATE -> {
                    val day = cell.day.toString()

                    // draw complete bitmap or progress ring
                    if (cell.progress != 0f) {
                        if (cell.progress == 100f) {
                            getCompleteBitmap()?.let {
                                canvas.drawBitmap(it, null, RectF(cellWidth * x, cellHeight * row, cellWidth * (x + 1), cellHeight * (row + 1)), paint)
                            }
                        } else {
                            val fgPaint = if (index == getSelectedPosition()) selectedProgressFgPaint else progressFgPaint
                            val bgPaint = if (index == getSelectedPosition()) selectedProgressBgPaint else progressBgPaint

                            val radius = cellHeight * 0.425f
                            val centerX = x * cellWidth + cellWidth / 2
                            val centerY = row * cellHeight + cellHeight / 2

                            val oval = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

                            // A full circle in the background paint acts as the ring's track.
                            canvas.drawArc(oval, 0f, 360f, false, bgPaint)

                            // Angle 270 is the top in Android's clockwise degrees. A progress of
                            // 50 sweeps 180 degrees.
                            canvas.drawArc(oval, 270f, cell.progress * 3.6f, false, fgPaint)
                        }
                    }

                    // Future days always use the future colour. Completed days get no number,
                    // since the star bitmap fills the cell, and the selected cell uses its own
                    // paint.
                    val textPaint = if (isFutureDay(cell.day)) dateFutureTextPaint
                    else when (cell.progress) {
                        100f -> null
                        else -> if (getSelectedPosition() == index) selectedDateTextPaint else dateTextPaint
                    }

                    textPaint?.let {
                        canvas.drawText(day, cellWidth * 0.5f + x * cellWidth, row * cellHeight + cellHeight * 0.65f, it)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Uses the system display density rather than this view's resources, giving 18 density-scaled
     * pixels.
     */
    private fun dateTextSize(): Float {
        return 18f * Resources.getSystem().displayMetrics.density
    }
}
