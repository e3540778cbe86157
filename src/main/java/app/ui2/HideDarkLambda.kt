/*
 * Hides the playground fragment's dark overlay, then starts a new stage for the stored row.
 */
package app.ui2

import android.view.View
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HideDarkLambda(
    private val row: Int,
    private val fragment: PlaygroundFragment
) : () -> Unit {

    override fun invoke() {
        fragment.bgDark.visibility = View.GONE
        fragment.startNewStage(row)
    }
}
