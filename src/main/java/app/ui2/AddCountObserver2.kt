/*
 * Mirrors an observed count onto the playground's add-remaining label and add button.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class AddCountObserver2<T>(private val fragment: PlaygroundFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // T must be a Number, and fractions truncate, so 0.9 hides the label.
        val c = (t as Number).toInt()
        fragment.tvAddRemain.text = c.toString()
        fragment.tvAddRemain.visibility = if (c > 0) View.VISIBLE else View.GONE
        fragment.btnAdd.isEnabled = c > 0
    }
}
