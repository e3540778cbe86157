/*
 * Shows the monthly awards as a vertical three-column grid and keeps the adapter's progress up to
 * date from the board state's pairs LiveData.
 */
package daily.awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.board.free.number.match.puzzle.game.R
import game.board.BoardState
import app.calendar.ui.AwardAdapter

class DailyAwardsFragment : Fragment() {

    lateinit var awardListAdapter: AwardAdapter
    lateinit var rvMonthList: RecyclerView
    /**
     * Map of views keyed by Int, cleared in onDestroyView so that it holds no views of a destroyed
     * layout.
     */
    val cache: LinkedHashMap<Int, View> = LinkedHashMap()

    companion object {
        @Suppress("unused")
        const val DEFAULT_POSITION = 0x0
    }

    override fun onCreateView(inflater: LayoutInflater, frameLayout: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_daily_awards, frameLayout, false)

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up only while the fragment is attached to an Activity.
        activity?.let {
            rvMonthList = view.findViewById(R.id.rv_month_list)
            awardListAdapter = AwardAdapter(it)
            rvMonthList.adapter = awardListAdapter
            val layoutManager = GridLayoutManager(it, 3)
            layoutManager.orientation = RecyclerView.VERTICAL
            rvMonthList.layoutManager = layoutManager
        }
        // The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // and it relies on awardListAdapter having been set above.
        BoardState.instance.pairsLiveData.observe(viewLifecycleOwner, AwardListObserver(this))
    }
}
