/*
 * Puts the count in tvAddRemain and shows the label only for counts above zero.
 */
package app.ui2

import android.view.View

class AddCountObserver(private val luckyDrawDialog: LuckyDrawDialog) :
  (Int) -> Unit {
  override fun invoke(it: Int) {
    luckyDrawDialog.tvAddRemain.text = "$it"
    luckyDrawDialog.tvAddRemain.visibility =
      if (it > 0) View.VISIBLE else View.GONE
  }

}
