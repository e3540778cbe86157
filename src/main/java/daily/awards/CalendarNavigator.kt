/*
 * Moves the calendar pager by one page in either direction with a smooth scroll whenever the
 * calendar asks to change month.
 */
package daily.awards

import app.calendar.ui.CalendarPagerAdapter.CalendarPagerListener

class CalendarNavigator(private val fragment: CalendarFragment) : CalendarPagerListener {

    override fun onPreviousMonth() {
        // move previous month
        fragment.calendarPager.setCurrentItem(fragment.calendarPager.currentItem - 1, /*animate=*/true)
    }

    override fun onNextMonth() {
        // move next month
        fragment.calendarPager.setCurrentItem(fragment.calendarPager.currentItem + 1, /*animate=*/true)
    }
}
