/*
 * Pushes a new progress list into the fragment's pager adapter and redraws every page.
 */
package app.event2

class EventPagerUpdater(private val fragment: EventFragment) :
    (List<Pair<Triple<String, Int, Int>, Float>>) -> Unit {
    override fun invoke(progressList: List<Pair<Triple<String, Int, Int>, Float>>) {
        fragment.eventPagerAdapter.progressList = progressList
        fragment.eventPagerAdapter.notifyDataSetChanged()
    }
}
