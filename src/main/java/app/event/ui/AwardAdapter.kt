/*
 * Shows awards in a RecyclerView, one row per entry, with an image loaded by Glide, the title, and
 * the award time formatted as month/day/year. Assigning awards does not notify the adapter by
 * itself.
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
import com.bumptech.glide.Glide
import com.grid.event.model.Award
import java.util.Calendar

class AwardAdapter(context: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context
    var awards: List<Award> = emptyList()

    override fun getItemCount(): Int {
        return awards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on there being one view type, so every holder comes from
        // onCreateViewHolder.
        val viewHolder = holder as AwardViewHolder
        val item = awards[position]
        val img = item.imageUrl
        // Glide sizes the request to the image view's current width and height.
        Glide.with(viewHolder.itemView).load(img).override(viewHolder.imageView.width, viewHolder.imageView.height).into(viewHolder.imageView)
        val title = item.title
        viewHolder.titleView.text =title
        val awardTime = item.awardTime
        // getInstance uses the default time zone, so the day shown depends on it.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = awardTime
        val year = calendar.get(Calendar.YEAR)
        // Calendar months start at 0, hence the +1.
        val month = calendar.get(Calendar.MONTH) + 1
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        // Pads month and day to two digits, so month 3 and day 5 give "03/05/" followed by the
        // year.
        val m = if (month < 10) {
            "0$month"
        } else {
            month.toString()
        }
        val d = if (date < 10) {
            "0$date"
        } else {
            date.toString()
        }
        viewHolder.dateView.text = "$m/$d/$year"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_event_award_item, parent, false)
        return AwardViewHolder(inflate)
    }

    class AwardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val dateView: AppCompatTextView = itemView.findViewById(R.id.tv_date)
    }

}
