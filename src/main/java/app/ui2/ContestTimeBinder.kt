/*
 * Writes each received time string, null included, into the contest fragment's left-time text.
 */
package app.ui2

import com.norsalix.art.activity.fragment.ContestFragment

class ContestTimeBinder(private val fragment: ContestFragment) : (String?) -> Unit {
    override fun invoke(time: String?) {
        fragment.tvLeftTime.text = time
    }
}
