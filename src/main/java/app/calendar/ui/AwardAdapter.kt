/*
 * Shows a grid of month award tiles, three per row, built once from BoardState.instance.pairs when
 * the adapter is created. The init block walks those (year, month) pairs from last to first and
 * inserts (-1, -1) placeholders so each new year starts a fresh row of three. Binding reads
 * progressList at that moment and counts the tile month's days stored at exactly 100. It compares
 * that count with the month's length to fill the label, progress bar and trophy image. Placeholder
 * tiles keep their space but hide every child view.
 */
package app.calendar.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import game.board.BoardState
import com.board.free.number.match.puzzle.game.R
import trophy.TrophyResources
import java.util.Calendar

/**
 * The tile list is only filled in init, so later changes to BoardState.instance.pairs do not reach
 * an existing adapter.
 */
class AwardAdapter(
    activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = activity

    /**
     * Tiles in display order as (year, month) with month 1 to 12; (-1, -1) marks a padding cell.
     */
    private var items = arrayListOf<Pair<Int, Int>>()

    /**
     * Pairs of day key and progress percent, read only while binding, so a new list shows only on
     * rows that are bound again.
     */
    var progressList = emptyList<Pair<String, Float>>()

    init {
        val maxYearMonth = BoardState.instance.pairs.lastOrNull()
        // Starting from the first visited entry's year means that entry never triggers padding;
        // count is also still zero then.
        var previousYear = maxYearMonth?.first
        var count = 0
        for (year in BoardState.instance.pairs.reversed()) {
            if (previousYear == null || previousYear != year.first) {
                // pad the row so that every year starts on a new row of three
                while (count != 0) {
                    items.add(Pair(-1, -1))
                    // count tracks cells used in the current row modulo 3; e.g. after two tiles of
                    // one year count is 2, so one placeholder fills the row and count wraps to 0
                    // before the next year.
                    count = ++count % 3
                }
            }
            items.add(year)
            count = ++count % 3
            previousYear = year.first
        }
        // Fills the last row the same way, so items.size is always a multiple of three.
        while (count != 0) {
            items.add(Pair(-1, -1))
            count = ++count % 3
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channelHolder = holder as AwardViewHolder
        val yearTile = items[position]
        val year = yearTile.first
        val month = yearTile.second
        if (year == -1 || month == -1) {
            channelHolder.setContentVisibility(false)
        } else {
            val completeProgress = progressList.filter {
                // The trailing underscore keeps month 1 from matching months 10 to 12, e.g.
                // "2024_1_" is not a prefix of "2024_11_5"; only entries at exactly 100f count.
                it.second == 100f && it.first.startsWith("${year}_${month}_")
            }.size
            // Calendar months are zero-based, hence month - 1; for 2024 and month 2 this gives 29.
            val maxProgress = Calendar.getInstance().run {
                set(year, month - 1, 1)
                getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            // Placeholders only come before a new year, so only the first tile of each year shows
            // its year label.
            val yearTheSameAsPreviousOne = position > 0 && items[position - 1].first == year
            channelHolder.month = month
            channelHolder.setContentVisibility(true)
            channelHolder.yearText.text = year.toString()
            channelHolder.monthText.text = channelHolder.monthNames[month - 1]
            // Must follow setContentVisibility(true), which has just made the year label visible
            // again.
            channelHolder.yearText.visibility = if (yearTheSameAsPreviousOne) View.GONE else View.VISIBLE
            channelHolder.progressBar.max = maxProgress
            channelHolder.progressBar.progress = completeProgress
            channelHolder.progressText.text = channelHolder.itemView.context.getString(
                R.string.award_complete_progress,
                completeProgress,
                maxProgress
            )
            // A full month uses the owned trophy for its month; any other month without its own
            // not-owned drawable falls to the generic one.
            val trophyResId = if (completeProgress == maxProgress) TrophyResources.ownedTrophyRes(channelHolder.month)
            else when (channelHolder.month) {
                1 -> R.drawable.img_award_trophy_not_owned_1
                2 -> R.drawable.img_award_trophy_not_owned_2
                3 -> R.drawable.img_award_trophy_not_owned_3
                4 -> R.drawable.img_award_trophy_not_owned_4
                5 -> R.drawable.img_award_trophy_not_owned_5
                6 -> R.drawable.img_award_trophy_not_owned_6
                7 -> R.drawable.img_award_trophy_not_owned_7
                8 -> R.drawable.img_award_trophy_not_owned_8
                9 -> R.drawable.img_award_trophy_not_owned_9
                12 -> R.drawable.img_award_trophy_not_owned_12
                else -> R.drawable.img_award_trophy_not_owned
            }
            channelHolder.trophyImage.setImageResource(trophyResId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_award_item,
            parent, false
        )
        return AwardViewHolder(view)
    }

    class AwardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        val yearText = view.findViewById<AppCompatTextView>(R.id.tv_year)

        val trophyImage = view.findViewById<AppCompatImageView>(R.id.iv_trophy)

        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)

        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        val progressText = view.findViewById<AppCompatTextView>(R.id.tv_progress)

        /**
         * Runs after yearText is assigned because Kotlin runs initializers in declaration order;
         * the background drawable id comes from BoardState.instance.highScore.
         */
        init {
            yearText.setBackgroundResource(BoardState.instance.highScore)
        }

        val monthNames = view.context.resources.getStringArray(R.array.month_array)

        /**
         * Month of the last real tile bound here, 1 to 12; stays 0 until then and is not reset for
         * placeholders.
         */
        var month = 0

        /**
         * INVISIBLE rather than GONE, so a placeholder still takes up its cell in the grid.
         */
        fun setContentVisibility(visible: Boolean) {
            if (visible) {
                yearText.visibility = View.VISIBLE
                trophyImage.visibility = View.VISIBLE
                monthText.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
            } else {
                yearText.visibility = View.INVISIBLE
                trophyImage.visibility = View.INVISIBLE
                monthText.visibility = View.INVISIBLE
                progressBar.visibility = View.INVISIBLE
                progressText.visibility = View.INVISIBLE
            }
        }
    }
}
