/*
 * On each change, casts the value to Number, which throws for other types, and reads the entrance
 * view.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MainFragment

/**
 * MainContestObserver：读取变更的数值，并访问比赛入口视图。
 */
class MainContestObserver<T>(private val fragment: MainFragment) : Observer<T> {
    override fun onChanged(t: T) {
        (t as Number).toInt()
        fragment.contestEntranceView
    }
}
