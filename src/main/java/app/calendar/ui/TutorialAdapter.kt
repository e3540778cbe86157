/*
 * Feeds tutorial pages to a RecyclerView, one page per TutorialData in items. onCreateViewHolder
 * inflates tutorial_pager_item_layout and wraps it in a PageViewHolder, which looks up the three
 * views once. onBindViewHolder casts the holder back to PageViewHolder and fills in the page's
 * title, description and drawable, so every holder it receives must come from this adapter.
 */
package app.calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.board.free.number.match.puzzle.game.R

class TutorialAdapter(activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept only to get a LayoutInflater in onCreateViewHolder.
     */
    val context: Context = activity

    var items: List<TutorialData> = ArrayList()

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: AppCompatTextView = view.findViewById(R.id.tv_title)
        val descriptionView: AppCompatTextView = view.findViewById(R.id.tv_description)
        val imageView: AppCompatImageView = view.findViewById(R.id.iv_image)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates a PageViewHolder for every viewType.
        val binding = holder as PageViewHolder
        val data = items.get(position)

        binding.titleView.text = data.title
        binding.descriptionView.text = data.description
        binding.imageView.setImageResource(data.imageResId)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        val bindView =
            LayoutInflater.from(context).inflate(R.layout.tutorial_pager_item_layout, parent, false)
        return PageViewHolder(bindView)
    }
}
