/*
 * Writes the formatted countdown into the dialog's time label, and once the time reaches zero or
 * below, dismisses the dialog, allowing state loss.
 */
package app.ui2

import androidx.lifecycle.Observer

class TimeObserver<T>(
    private val dialog: BeginnerPackDialog,
    private val formatter: BeginnerPackDialog.CountdownSource
) : Observer<T> {
    override fun onChanged(t: T) {
        val time = t as Long
        dialog.tvTime.text = formatter.formatCountdown(time)
        if (time <= 0) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
