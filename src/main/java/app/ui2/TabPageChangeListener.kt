/*
 * Marks the daily tab selected on page 0 and the event tab on page 1, so exactly one of them shows
 * as selected; other positions change nothing.
 */
package app.ui2

import androidx.viewpager2.widget.ViewPager2

class TabPageChangeListener(
    private val tabs: AwardsFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 0) {
            tabs.tvDaily.isSelected = true
            tabs.tvEvent.isSelected = false
        } else if (position == 1) {
            tabs.tvDaily.isSelected = false
            tabs.tvEvent.isSelected = true
        }
    }
}
