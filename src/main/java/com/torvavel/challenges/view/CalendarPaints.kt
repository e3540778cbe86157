package com.torvavel.challenges.view

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import com.board.free.number.match.puzzle.game.R

/**
 * Text paint for a CalendarView cell label, drawn centred on the x it is given.
 */
fun buildTextPaint(color: Int, typeface: Typeface): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.color = color
    this.typeface = typeface
    textAlign = Paint.Align.CENTER
}

/**
 * Ring paint for a day's progress arc, 3 density-independent pixels wide.
 */
fun buildProgressPaint(color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.color = color
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeWidth = 3f * Resources.getSystem().displayMetrics.density
}

val Resources.calendarTextNormalColor: Int get() = getColor(R.color.calendar_text_normal_color, null)
val Resources.calendarTextPrimaryColor: Int get() = getColor(R.color.calendar_text_primary_color, null)
val Resources.calendarFutureTextColor: Int get() = getColor(R.color.calendar_future_text_color, null)
val Resources.calendarSelectColor: Int get() = getColor(R.color.calendar_select_color, null)
val Resources.calendarCompleteColor: Int get() = getColor(R.color.calendar_complete_color, null)
val Resources.calendarProgressBgColor: Int get() = getColor(R.color.calendar_progress_bg_color, null)
val Resources.calendarProgressNormalColor: Int get() = getColor(R.color.calendar_progress_normal_color, null)
val Resources.calendarProgressSelectedBgColor: Int get() = getColor(R.color.calendar_progress_selected_bg_color, null)
val Resources.calendarProgressSelectedColor: Int get() = getColor(R.color.calendar_progress_selected_color, null)
