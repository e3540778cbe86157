/*
 * Relays pager-adapter callbacks to EventFragment. A click on a jigsaw piece reaches the fragment
 * only when that piece's progress is below 100. A progress change refreshes four count labels with
 * their icons and fades in the reward background.
 */
package app.event2

import android.view.View
import app.event.ui.EventPagerAdapter
import com.grid.event.view.JigsawView

class JigsawHintListener(
    private val fragment: EventFragment
) : EventPagerAdapter.JigsawListener {
    override fun onJigsawClick(jigsawView: JigsawView, ndx: Int) {
        val eventId = jigsawView.event.id
        val jigsawPosition = jigsawView.event.jigsawList!!.indexOf(jigsawView.jigsaw)
        // Only pieces that are not yet complete react to a click
        if ((jigsawView.idPositionProgressList.find {
                // Entries are matched on (event id, jigsaw position, piece index). If no entry
                // matches, progress counts as 0, so the click is forwarded; 100 or more blocks it.
                it.first == Triple(eventId, jigsawPosition, ndx)
            }?.second ?: 0.0f) < 100.0f
        ) {
            fragment.onJigsawSelected(jigsawView)
        }
    }

    override fun onProgressChanged(
        hammerCnt: Int,
        coinsCnt: Int,
        rocketCnt: Int,
        hintCnt: Int
    ) {
        // Each count drives one label and icon pair as named below. A count above zero shows "x"
        // plus the count, for example 3 gives "x3"; zero or a negative value hides both views.
        if (hammerCnt > 0) {
            fragment.tvHint.text = "x$hammerCnt"
            fragment.tvHint.visibility = View.VISIBLE
            fragment.ivHint.visibility = View.VISIBLE
        } else {
            fragment.tvHint.visibility = View.GONE
            fragment.ivHint.visibility = View.GONE
        }
        if (coinsCnt > 0) {
            fragment.tvShuffle.text = "x$coinsCnt"
            fragment.tvShuffle.visibility = View.VISIBLE
            fragment.ivShuffle.visibility = View.VISIBLE
        } else {
            fragment.tvShuffle.visibility = View.GONE
            fragment.ivShuffle.visibility = View.GONE
        }
        if (rocketCnt > 0) {
            fragment.tvHammer.text = "x$rocketCnt"
            fragment.tvHammer.visibility = View.VISIBLE
            fragment.ivHammer.visibility = View.VISIBLE
        } else {
            fragment.tvHammer.visibility = View.GONE
            fragment.ivHammer.visibility = View.GONE
        }
        if (hintCnt > 0) {
            fragment.tvCoin.text = "x$hintCnt"
            fragment.tvCoin.visibility = View.VISIBLE
            fragment.ivCoin.visibility = View.VISIBLE
        } else {
            fragment.tvCoin.visibility = View.GONE
            fragment.ivCoin.visibility = View.GONE
        }
        // Runs on every progress change, even when all four counts are zero; the background fades
        // to full opacity over 500 ms.
        fragment.rewardBg.animate()
            .setDuration(500L)
            .alpha(1.0f)
    }
}
