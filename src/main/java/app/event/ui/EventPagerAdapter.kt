/*
 * Pages through an event's jigsaws, one page per jigsaw, each showing the puzzle, a progress bar
 * and count, a gift view, and a locked overlay. Each bind compares the page's index with the
 * event's activated jigsaw position to choose which views show. It then hands progressList to the
 * JigsawView and reads back the completed and total counts. Item clicks reach the listener unless
 * the page is locked, and colours come from EventManager when a holder is created.
 */
package app.event.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.Event
import com.grid.event.view.JigsawView
import daily.awards.ClickDispatcher
import app.event.EventManager
import app.event2.JigsawHintListener

class EventPagerAdapter(
    context: FragmentActivity,
    listener: JigsawHintListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context
    val listener: JigsawListener = listener
    /**
     * Handed to each JigsawView on bind, so replacing it shows only after a rebind.
     */
    var progressList: List<Pair<Triple<String, Int, Int>, Float?>> = emptyList()

    var event: Event? = null

    /**
     * There are zero pages while no event or jigsaw list is set.
     */
    override fun getItemCount(): Int {
        return event?.jigsawList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EventPagerViewHolder

        // A missing event, list or item returns early and leaves the recycled holder as it was.
        val mEvent = event ?: return
        val list = mEvent.jigsawList ?: return
        val item = list.getOrNull(position) ?: return
        // indexOf returns the first equal entry, so with duplicate jigsaws index can be lower than
        // position.
        val index = mEvent.jigsawList.indexOf(item)
        // A value of -1 means no jigsaw is activated; otherwise earlier pages count as past and
        // later pages as locked.
        val activedIndex = mEvent.getActivatedJigsawPosition(viewHolder.itemView.context)
        if (activedIndex == -1) { // No activated jigsaw
            viewHolder.jigsawView.bind(mEvent, item)
            viewHolder.inactivatedView.visibility = View.GONE
            viewHolder.progressTextView.visibility = View.VISIBLE
            viewHolder.giftOpenView.visibility = View.VISIBLE
            viewHolder.giftLottieView.visibility = View.INVISIBLE
            viewHolder.progressBar.visibility = View.VISIBLE
        } else if (index == activedIndex) {
            viewHolder.jigsawView.bind(mEvent, item)
            viewHolder.inactivatedView.visibility = View.GONE
            viewHolder.progressTextView.visibility = View.VISIBLE
            viewHolder.giftOpenView.visibility = View.INVISIBLE
            viewHolder.giftLottieView.visibility = View.VISIBLE
            viewHolder.progressBar.visibility = View.VISIBLE
        } else if (index > activedIndex) {
            viewHolder.inactivatedView.visibility = View.VISIBLE
            viewHolder.progressTextView.visibility = View.INVISIBLE
            viewHolder.giftOpenView.visibility = View.INVISIBLE
            viewHolder.giftLottieView.visibility = View.INVISIBLE
            viewHolder.progressBar.visibility = View.INVISIBLE
        } else if (index < activedIndex) {
            viewHolder.jigsawView.bind(mEvent, item)
            viewHolder.inactivatedView.visibility = View.GONE
            viewHolder.progressTextView.visibility = View.VISIBLE
            viewHolder.giftOpenView.visibility = View.INVISIBLE
            viewHolder.giftLottieView.visibility = View.VISIBLE
            viewHolder.progressBar.visibility = View.VISIBLE
        }

        viewHolder.jigsawView.idPositionProgressList = progressList
        viewHolder.jigsawView.updateSelection()
        viewHolder.jigsawView.invalidate()

        // The counts come from the JigsawView after it takes the progress list. For example, 3
        // done of 8 gives a bar max of 8, progress 3, and the complete_progress text with 3 and 8.
        val complete = viewHolder.jigsawView.completeItemCount
        val size = viewHolder.jigsawView.itemCount
        viewHolder.progressBar.max = size
        viewHolder.progressBar.progress = complete
        viewHolder.progressTextView.text = viewHolder.itemView.context.getString(
            R.string.complete_progress,
            complete, size
        )

        // A finished page swaps the animated gift for the open one and hides the count. This also
        // happens when both counts are 0, and it overrides the visibility chosen above.
        if (complete == size) {
            viewHolder.giftLottieView.visibility = View.INVISIBLE
            viewHolder.giftOpenView.visibility = View.VISIBLE
            viewHolder.progressTextView.visibility = View.INVISIBLE
        }
        // A new dispatcher is set on every bind, replacing this holder's previous one.
        viewHolder.giftLottieView.setOnClickListener(
            ClickDispatcher(
                viewHolder,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.event_pager_item_layout, parent, false)
        return EventPagerViewHolder(inflate, listener)
    }

    interface JigsawListener {
        fun onProgressChanged(level: Int, index: Int, complete: Int, total: Int)
        fun onJigsawClick(
            v: JigsawView,
            position: Int
        )
    }

    class EventPagerViewHolder(
        itemView: View,
        val jigsawListener: JigsawListener
    ) : RecyclerView.ViewHolder(itemView) {
        val jigsawView: JigsawView = itemView.findViewById(R.id.jigsaw_view)
        val progressTextView: AppCompatTextView = itemView.findViewById<AppCompatTextView?>(
            R.id.tv_progress
        )
        val inactivatedView: ViewGroup = itemView.findViewById(R.id.vg_inactivated)

        val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.finished_level)
        val giftOpenView: ImageView = itemView.findViewById(R.id.gift_open)
        val giftLottieView: View = itemView.findViewById(R.id.lottie_gift)

        /**
         * Colours are read once here, so later changes in EventManager reach only newly created
         * holders.
         */
        init {
            val cardView = itemView.findViewById<CardView>(R.id.jigsaw_cardView)
            val instance = EventManager.instance
            cardView.setCardBackgroundColor(instance.cardBackgroundColor)
            inactivatedView.setBackgroundColor(instance.inactivatedBackgroundColor)
            jigsawView.listener = object : JigsawView.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Locked pages ignore item clicks.
                    if (inactivatedView.visibility != View.VISIBLE) {
                        jigsawListener.onJigsawClick(jigsawView, position)
                    }
                }
            }
        }

        companion object {
            const val DEFAULT_POSITION: Int = 0
        }
    }
}
