/*
 * Shows tutorial pages in a RecyclerView, binding each TutorialData's title, description and image
 * resource into an inflated page. Assigning tutorials does not notify the adapter by itself, so
 * the caller must trigger the refresh.
 */
package app.event.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.board.free.number.match.puzzle.game.R
import java.util.ArrayList

class TutorialAdapter(context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context
    var tutorials: List<TutorialData> = ArrayList<TutorialData>()

    override fun getItemCount(): Int {
        return tutorials.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so every holder here is a TutorialViewHolder.
        val viewHolder = holder as TutorialViewHolder
        // position stays below tutorials.size only while the list is not replaced without a
        // matching notify; otherwise get throws.
        val tutorial = tutorials.get(position)
        viewHolder.titleView.setText(tutorial.title)
        viewHolder.descriptionView.setText(tutorial.description)
        // imageResId is passed straight through as a drawable resource id.
        viewHolder.imageView.setImageResource(tutorial.imageResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.tutorial_pager_item_layout, parent, false)
        return TutorialViewHolder(inflate)
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById<AppCompatTextView?>(R.id.tv_title)
        val descriptionView: AppCompatTextView =
            itemView.findViewById<AppCompatTextView?>(R.id.tv_description)
        val imageView: AppCompatImageView =
            itemView.findViewById<AppCompatImageView?>(R.id.iv_image)
    }
}
