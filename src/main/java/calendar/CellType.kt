package calendar

/**
 * What a CalendarView cell shows: a week-day name, a blank before day 1, or a date.
 */
enum class CellType {
    TYPE_WEEK_NAME,
    TYPE_EMPTY,
    TYPE_DATE
}
