/*
 * Restarts a page's rotate animation when that page becomes selected in the calendar pager.
 */
package daily.awards

import androidx.viewpager2.widget.ViewPager2

class CalendarPageCallback(val fragment: CalendarFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Only positions with a registered holder are animated, and the old background animation
        // is cleared so that the rotation starts again from the beginning.
        if (fragment.calendarPagerAdapter.holders.containsKey(position)) {
            fragment.calendarPagerAdapter.holders[position]?.background?.clearAnimation()
            fragment.calendarPagerAdapter.holders[position]?.playRotateAnimation()
        }
    }
}
