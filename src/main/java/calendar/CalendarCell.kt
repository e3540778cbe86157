package calendar

/**
 * One CalendarView cell. day is the week-day index for TYPE_WEEK_NAME and the day of the month for
 * TYPE_DATE; progress is the day's completion in percent.
 */
class CalendarCell(val cellType: CellType, val day: Int, var progress: Float)
