package daily.awards

import androidx.viewpager2.widget.ViewPager2

class CalendarPageCallback(val fragment: CalendarFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Only bound holders are tracked; clearing first makes the rotation restart from the
        // beginning.
        if (fragment.calendarPagerAdapter.mHolders.containsKey(position)) {
            fragment.calendarPagerAdapter.mHolders[position]?.background?.clearAnimation()
            fragment.calendarPagerAdapter.mHolders[position]?.playRotateAnimation()
        }
    }
}
