/*
 * Shows a list of feedback items as toggleable titles and tracks which ones the user has selected.
 * Each holder flips its checked flag on a click, redraws its background and reports to the check
 * listener that onBindViewHolder attached. That listener adds or removes the item in selectedItems
 * and passes the same set to the adapter's listener. Selection lives in the adapter and is keyed
 * by item equality, so it survives holder recycling.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.bridge.FeedbackItem
import com.board.free.number.match.puzzle.game.R
import java.util.HashSet

class FeedbackAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not refresh the list by itself; getItemCount and binding read it
     * directly.
     */
    var items: List<FeedbackItem> = emptyList()
    var listener: OnSelectionChangedListener? = null
    /**
     * This set is handed as-is to onSelectionChanged, so the listener sees the live set rather
     * than a snapshot.
     */
    @JvmField
    val selectedItems = HashSet<FeedbackItem>()

    class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var checked = false
        var item: FeedbackItem? = null
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)

        var checkListener: OnItemCheckedListener? = null

        fun refreshState() {
            titleView.setBackgroundResource(
                if (checked) R.drawable.bg_feedback_item_checked else R.drawable.bg_feedback_item_normal
            )
            item?.let { checkListener?.onItemChecked(it, checked) }
        }

        init {
            titleView.setOnClickListener {
                checked = !checked
                refreshState()
            }
        }

        companion object {
            const val initialState = 0
        }

        fun interface OnItemCheckedListener {
            fun onItemChecked(item: FeedbackItem, checked: Boolean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_feedback_list_item, parent, false)
        return FeedbackViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of items leave the holder untouched.
        val viewHolder = holder as? FeedbackViewHolder ?: return
        val currentItem = items.getOrNull(position) ?: return
        // Cleared before refreshState so that restyling a recycled holder does not report the new
        // checked value for its previous item through the old listener.
        viewHolder.item = null
        viewHolder.checked = selectedItems.contains(currentItem)
        viewHolder.refreshState()
        viewHolder.item = currentItem
        viewHolder.titleView.text = viewHolder.itemView.context.getString(currentItem.resId)
        viewHolder.checkListener = FeedbackViewHolder.OnItemCheckedListener { item: FeedbackItem, checked: Boolean ->
            if (checked) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
            listener?.onSelectionChanged(selectedItems)
        }
    }

    override fun getItemCount(): Int = items.size

    fun interface OnSelectionChangedListener {
        fun onSelectionChanged(selectedItems: HashSet<FeedbackItem>)
    }
}
