package daily.awards

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui2.GuideDialogFragment
import app.ui2.MenuClickListener
import com.norsalix.art.NumberPuzzleApplication

/**
 * id selects the action: 1 leaves the event screen, 2 shows the contest guide, 3 shows this
 * device's Vuid (developer screen), and any other id goes from the finished tutorial to the home
 * screen.
 */
class VuidClickListener(private val activity: FragmentActivity, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            1 -> activity.onBackPressed()
            2 -> GuideDialogFragment().show(activity.supportFragmentManager, "contest_illustrate")
            3 -> AlertDialog.Builder(activity)
                .setTitle("Vuid")
                .setMessage(NumberPuzzleApplication.deviceVuid)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            // The same way out as the tutorial's skip button.
            else -> MenuClickListener(activity, 0).onClick(view)
        }
    }
}
