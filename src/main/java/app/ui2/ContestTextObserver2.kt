/*
 * Copies each String from an observed LiveData into the left-time label of the playground
 * fragment's contest entrance view.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ContestTextObserver2(private val fragment: PlaygroundFragment) : Observer<String> {
    override fun onChanged(leftText: String) {
        fragment.contestEntranceView.tvLeftTime.text = leftText
    }
}
