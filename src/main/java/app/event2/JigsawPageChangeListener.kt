/*
 * On each page selection, updates the dot progress with the new position out of the jigsaw count,
 * then refreshes the fragment's buttons. The dots change only while an activated event exists, and
 * a null event gives a total of 0.
 */
package app.event2

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.event.EventManager
import com.grid.event.model.Event

class JigsawPageChangeListener(
    private val activity: FragmentActivity,
    private val event: Event?,
    private val fragment: EventFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        EventManager.instance.eventList.getActivatedEvent(activity)?.let {
            fragment.dotProgressView.setProgress(
                position,
                (event?.jigsawList?.size ?: 0)
            )
        }
        fragment.updateButtonVisibility()
    }
}
