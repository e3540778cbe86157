package app.startup

import u4.e_2

/**
 * Prints the throwable, then reports it. A failure while reporting is only printed and never
 * rethrown.
 */
object UncaughtErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.toString()
        throwable.printStackTrace()

        try {
            e_2.a().b(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
