/*
 * Shows the reward image for rank 1, 2 or 3 and hides the other two, then hides the shown image
 * again three seconds later. Any other rank hides all three images.
 */
package app.ui2

import android.view.View
import com.norsalix.art.activity.fragment.ContestFragment

class ContestRewardVisibilityUpdater(
    private val fragment: ContestFragment
) : (Int) -> Unit {
    override fun invoke(rank: Int) {
        when (rank) {
            1 -> {
                fragment.ivReward1.visibility = View.VISIBLE
                fragment.ivReward2.visibility = View.INVISIBLE
                fragment.ivReward3.visibility = View.INVISIBLE
                // The delayed hide is posted on the shown view itself, so it runs on the main
                // thread 3000 ms after this call.
                fragment.ivReward1.postDelayed({ fragment.ivReward1.visibility = View.INVISIBLE }, 3000L)
            }
            2 -> {
                fragment.ivReward1.visibility = View.INVISIBLE
                fragment.ivReward2.visibility = View.VISIBLE
                fragment.ivReward3.visibility = View.INVISIBLE
                fragment.ivReward2.postDelayed({ fragment.ivReward2.visibility = View.INVISIBLE }, 3000L)
            }
            3 -> {
                fragment.ivReward1.visibility = View.INVISIBLE
                fragment.ivReward2.visibility = View.INVISIBLE
                fragment.ivReward3.visibility = View.VISIBLE
                fragment.ivReward3.postDelayed({ fragment.ivReward3.visibility = View.INVISIBLE }, 3000L)
            }
            else -> {
                fragment.ivReward1.visibility = View.INVISIBLE
                fragment.ivReward2.visibility = View.INVISIBLE
                fragment.ivReward3.visibility = View.INVISIBLE
            }
        }
    }
}
