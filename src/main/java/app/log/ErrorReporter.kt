package app.log

import android.util.Log

/**
 * Records errors the app recovers from, with their stack traces, in the log.
 */
class ErrorReporter private constructor() {

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }

    fun report(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
