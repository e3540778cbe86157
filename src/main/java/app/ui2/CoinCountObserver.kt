/*
 * Shows each observed value as the main fragment's coin text, truncated to an Int, so 2.9 shows 2.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MainFragment

class CoinCountObserver<T>(private val mainFragment: MainFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val count = (value as Number).toInt()
        mainFragment.coinCountText.text = count.toString()
    }
}
