/*
 * Prints each throwable's stack trace and passes it to ErrorReporter; a failure while reporting is
 * printed, not thrown.
 */
package app.startup

import app.log.ErrorReporter

object UncaughtErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.toString()
        throwable.printStackTrace()

        try {
            ErrorReporter.getInstance().report(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
