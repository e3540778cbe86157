/*
 * Closes the given RefillDialog when called, without failing if its state is already saved.
 */
package app.ui2

class DismissAction(private val dialog: RefillDialog) :
  (() -> Unit) {
  override fun invoke() {
    dialog.dismissAllowingStateLoss()
  }
}
