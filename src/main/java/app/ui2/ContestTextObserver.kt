/*
 * Copies each observed value, which must be a String, into the contest entrance view's time-left
 * text.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MainFragment

class ContestTextObserver<T>
constructor(val fragment: MainFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val text = t as String
        fragment.contestEntranceView.tvLeftTime.text = text
    }
}
