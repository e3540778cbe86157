/*
 * Mirrors the spinner's selection into the "pref_install_channel" string preference and writes
 * only when the value differs; clearing the selection stores an empty string.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import app.push.PuzzleUtil

class ChannelSpinnerListener(val activity: FragmentActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val context = activity
        // With a null parent, the call yields null, and toString turns it into the text "null",
        // which is then compared and saved.
        val channel = parent?.getItemAtPosition(position).toString()
        if (PuzzleUtil.getStringPref(context, "pref_install_channel") != channel) {
            PuzzleUtil.saveString(context, "pref_install_channel", channel)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        val context = activity
        if (PuzzleUtil.getStringPref(context, "pref_install_channel") != "") {
            PuzzleUtil.saveString(context, "pref_install_channel", "")
        }
    }

}
