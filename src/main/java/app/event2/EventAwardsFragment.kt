/*
 * Shows the player's awards in a grid, or an empty-state panel when there are none. onViewCreated
 * first looks up the views and attaches the adapter and grid layout manager. It then observes the
 * award list from AwardRepository. Each emission is parsed into Award objects, replaces the
 * adapter's whole list and switches which view is visible. The observer uses the lateinit views
 * and adapter, so the setup block must run before it; both blocks are skipped when the fragment
 * has no activity.
 */
package app.event2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventManager
import app.award.AwardRepository
import app.event.ui.AwardAdapter
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.Award

class EventAwardsFragment : Fragment() {
    private val entries: MutableMap<Any, Any> = mutableMapOf()
    private lateinit var awardListAdapter: AwardAdapter
    private lateinit var vgEmpty: ViewGroup
    private lateinit var rvPicsList: RecyclerView
    private lateinit var ivEmpty: AppCompatImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_event_awards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entries.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { ctx ->
            ivEmpty = view.findViewById(R.id.iv_empty)
            rvPicsList = view.findViewById(R.id.rv_pics_list)
            vgEmpty = view.findViewById(R.id.ll_empty)
            ivEmpty.setImageResource(EventManager.instance.unlockedCount)
            awardListAdapter = AwardAdapter(ctx)
            rvPicsList.adapter = awardListAdapter
            rvPicsList.layoutManager = GridLayoutManager(ctx, EventManager.instance.status).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
        }
        // The observer is bound to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed and does not touch stale views after onDestroyView.
        activity?.let { ctx ->
            AwardRepository.instance.getAwards(ctx).observe(viewLifecycleOwner, Observer { awardInfoList ->
                // Each entry's key is "<eventId>_<jigsawPosition>"
                val awardList = awardInfoList.map {
                    // The key is split twice: "12_3" gives event id "12" and position 3. A key
                    // without "_" throws IndexOutOfBoundsException, and a non-numeric second part
                    // throws NumberFormatException.
                    Award(
                        it.eventIdJigsawPosition.split("_")[0],
                        it.eventIdJigsawPosition.split("_")[1].toInt(),
                        it.title, it.imgUrl, it.awardTime
                    )
                }
                awardListAdapter.awards = awardList
                // The list is replaced wholesale, so every item is rebound rather than diffed.
                awardListAdapter.notifyDataSetChanged()
                when (awardListAdapter.itemCount) {
                    // An empty list (0 items) hides the grid and shows the empty panel; any other
                    // count does the reverse.
                    UNSET -> {
                        rvPicsList.visibility = View.GONE
                        vgEmpty.visibility = View.VISIBLE
                    }
                    else -> {
                        rvPicsList.visibility = View.VISIBLE
                        vgEmpty.visibility = View.GONE
                    }
                }
            })
        }
    }

    companion object {
        /**
         * The item count that means there are no awards to show.
         */
        const val UNSET: Int = 0
    }
}
