package daily.awards

class AwardListObserver(private val awardsFragment: DailyAwardsFragment) : (@ParameterName(name = "it") List<Pair<String, Boolean>>) -> Unit {

    /**
     * Each emitted list replaces the adapter's whole progress list.
     */
    override fun invoke(it: List<Pair<String, Boolean>>) {
        awardsFragment.awardListAdapter.progressList = it
    }
}
