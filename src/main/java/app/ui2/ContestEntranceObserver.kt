package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ContestEntranceObserver<T>(
    private val playgroundFragment: PlaygroundFragment,
) : Observer<T> {
    /**
     * A non-Number value throws on the cast; otherwise only the entrance view is touched.
     */
    override fun onChanged(t: T) {
        (t as Number).toInt()
        // The value is not shown; only the entrance view must be initialised.
        playgroundFragment.contestEntranceView
    }
}
