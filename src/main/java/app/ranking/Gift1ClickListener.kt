package app.ranking

import android.view.View

/**
 * The gift of leaderboard rank 1: a click hands the rank to the listener, which shows that rank's
 * reward.
 */
class Gift1ClickListener(private val listener: (Int) -> Unit, private val ranking: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        listener(ranking)
    }
}
