/*
 * Click handler whose action is fixed by the type given at construction. Type 0 replaces the
 * content container with a playground fragment set to continue a normal game. Type 1 opens a
 * dialog with an input box for an IP address. Any other value slides in the awards fragment. Only
 * the awards transaction is added to the back stack, so only that replace can be undone with Back.
 */
package app.ui2

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.bridge.DialogDismissListener
import app.activity.bridge.MultiClickListener
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.model.GameType

class ParentButtonClickListener(
        private val mActivity: FragmentActivity,
        private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val transaction = mActivity.supportFragmentManager.beginTransaction()
                // Slide-in plays when the fragment enters and slide-out when it is popped; the
                // zero arguments leave exit and pop-enter unanimated.
                transaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
                val fragment: Fragment = PlaygroundFragment()
                val bundle = Bundle()
                bundle.putBoolean("KEY_CONTINUE", true)
                bundle.putInt(
                        "KEY_GAME_TYPE", GameType.NORMAL.ordinal
                )
                fragment.arguments = bundle
                transaction.replace(R.id.content, fragment)
                transaction.commit()
            }
            1 -> {
                val builder = AlertDialog.Builder(mActivity)
                builder.setTitle("Please enter IP")
                builder.setMessage("")
                val inflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated with a null parent, so the layout's root layout params are not applied
                // until the dialog hosts the view.
                val vi = inflater.inflate(R.layout.dialog_input_ip, null)
                val input = vi.findViewById<View>(R.id.input_box) as EditText
                builder.setView(vi)
                // The positive button's listener receives the input box itself, so it can read the
                // entered text when the button is pressed.
                builder.setPositiveButton("Ok", MultiClickListener(input, 1))
                builder.setNegativeButton("Cancel", DialogDismissListener(1))
                val dialog = builder.create()
                dialog.show()
            }
            else -> {
                val transaction2 = mActivity.supportFragmentManager.beginTransaction()
                transaction2.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
                transaction2.replace(R.id.content, AwardsFragment())
                // A null name records the transaction unnamed; Back pops it and restores the
                // previous content fragment.
                transaction2.addToBackStack(null)
                transaction2.commit()
            }
        }
    }

}
