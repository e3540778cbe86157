/*
 * Fills a RecyclerView with contest standings, where each row shows its rank taken from its list
 * position, a name, a score and an avatar. The user's row is tinted yellow and shows a bundled
 * avatar; other rows load a photo URL through Glide. Ranks 1 to 3 replace the number with a badge
 * and show a gift icon whose click handler receives the listener and rank. Lower ranks show a hint
 * icon chosen by rank band and have no click handler. Assigning contests does not redraw rows by
 * itself.
 */
package app.ranking

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlin.runtime.AppContextHolder
import app.context.AppContext
import app.ui2.ContestRewardVisibilityUpdater
import com.board.free.number.match.puzzle.game.R
import com.bumptech.glide.Glide
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.model.ContestInfo

class ContestAdapter(
    context: FragmentActivity,
    listener: ContestRewardVisibilityUpdater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only for the LayoutInflater in onCreateViewHolder; binding reads each row's own view
     * context.
     */
    val context: Context = context
    var listener: (Int) -> Unit = listener
    /**
     * Ranks follow list order, so the list has to be sorted best first before it is assigned.
     */
    var contests: List<ContestInfo> = emptyList()

    override fun getItemCount(): Int {
        return contests.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contestInfo = contests[position]
        // Position 0 shows rank 1.
        val ranking = position + 1
        if (holder is ContestViewHolder) {
            // Rows bound now keep this listener even if the field is reassigned later, until they
            // are bound again.
            val listener = listener

            if (contestInfo.isUser) {
                // Clearing first keeps a photo load still pending from an earlier use of this
                // recycled holder from overwriting the bundled avatar.
                Glide.with(holder.itemView.context).clear(holder.avatarView)
                holder.avatarView.setImageResource(ContestInfo.getUserAvatar(contestInfo.avatarIndex))
                holder.container.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFDA1"))
            } else {
                val context = holder.itemView.context
                Glide.with(context).load(contestInfo.photoUrl).into(holder.avatarView)
                // -0x1 is opaque white as an ARGB int, which replaces the tint a recycled holder
                // may carry from the user's row.
                holder.container.backgroundTintList = ColorStateList.valueOf(-0x1)
            }
            holder.rankView.text = ranking.toString()
            holder.nameView.text = contestInfo.userName
            holder.scoreView.text = contestInfo.score.toString()
            when (ranking) {
                1 -> {
                    holder.awardView.setImageResource(R.drawable.competition_gift1)
                    // The number is blanked so that only the badge shows; the context is taken
                    // from the weak holder, then AppContext, then the application instance, which
                    // throws if it is null.
                    holder.rankView.text = ""
                    holder.rankView.background = ((AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContext.getContext()
                        ?: NumberPuzzleApplication.instance!!).resources.getDrawable(R.drawable.no1_badge)
                    // The click handler gets the listener and rank captured for this row.
                    holder.awardView.setOnClickListener(Gift1ClickListener(listener, ranking))
                }

                2 -> {
                    holder.awardView.setImageResource(R.drawable.competition_gift2)
                    holder.rankView.text = ""
                    holder.rankView.background = ((AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContext.getContext()
                        ?: NumberPuzzleApplication.instance!!).resources.getDrawable(R.drawable.no2_badge)
                    holder.awardView.setOnClickListener(Gift2ClickListener(listener, ranking))
                }

                3 -> {
                    holder.awardView.setImageResource(R.drawable.competition_gift3)
                    holder.rankView.text = ""
                    holder.rankView.background = ((AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContext.getContext()
                        ?: NumberPuzzleApplication.instance!!).resources.getDrawable(R.drawable.no3_badge)
                    holder.awardView.setOnClickListener(Gift3ClickListener(listener, ranking))
                }

                else -> {
                    // Holders are recycled, so a badge and click handler left over from a
                    // top-three row must be cleared here; the rank text was already set again
                    // above.
                    holder.rankView.background = null
                    holder.awardView.setOnClickListener(null)
                    // Ranks 4 to 10 show the five-hint icon, and rank 11 and below show the
                    // one-hint icon.
                    if (ranking <= 10) {
                        holder.awardView.setImageResource(R.drawable.hintx5_no_bg)
                    } else {
                        holder.awardView.setImageResource(R.drawable.hintx1_no_bg)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated against parent so it gets layout params, but not attached; RecyclerView
        // attaches it itself.
        val view = inflater.inflate(R.layout.layout_contest_item, parent, false)
        return ContestViewHolder(view)
    }

    /**
     * Looks up the six row views once per holder, so binding does no view lookups.
     */
    class ContestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout
        val rankView: AppCompatTextView
        val avatarView: AppCompatImageView
        val nameView: AppCompatTextView
        val scoreView: AppCompatTextView
        val awardView: AppCompatImageView

        init {
            container = itemView.findViewById(R.id.cl_container)
            rankView = itemView.findViewById(R.id.tv_ranking)
            avatarView = itemView.findViewById(R.id.iv_photo)
            nameView = itemView.findViewById(R.id.tv_name)
            scoreView = itemView.findViewById(R.id.tv_score)
            awardView = itemView.findViewById(R.id.iv_award)
        }
    }
}
