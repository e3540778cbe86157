/*
 * On each selection change, enables the submit view only while at least one feedback item is
 * checked.
 */
package app.activity.bridge

import app.ui.FeedbackAdapter
import com.norsalix.art.activity.FeedbackActivity

class FeedbackSelectionListener(private val activity: FeedbackActivity) :
    FeedbackAdapter.OnSelectionChangedListener {

    override fun onSelectionChanged(checkedSet: HashSet<FeedbackItem>) {
        activity.tvSubmit.isEnabled = checkedSet.isNotEmpty()
    }
}
