/*
 * Copies each emitted list of award pairs into the awards fragment's adapter.
 */
package daily.awards

class AwardListObserver(private val awardsFragment: DailyAwardsFragment) : (@ParameterName(name = "it") List<Pair<String, Float>>) -> Unit {

    override fun invoke(it: List<Pair<String, Float>>) {
        // Each emission replaces the adapter's whole progress list.
        awardsFragment.awardListAdapter.progressList = it
    }
}
