/*
 * Shows each observed number, truncated to an Int, in the fragment's store count text; non-numbers
 * throw on the cast.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class CoinCountObserver2<T : Any?>(
    private val playgroundFragment: PlaygroundFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        val count = (t as Number).toInt()
        playgroundFragment.storeCountText.text = count.toString()
    }
}
