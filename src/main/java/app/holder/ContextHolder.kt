package app.holder

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the activity in front, set by NumberPuzzleApplication's lifecycle callbacks; weakly held
 * so no finished activity is kept.
 */
object ContextHolder {
    @JvmField
    var currentContextRef: WeakReference<Activity>? = null

    /** The activity in front, or null when there is none. */
    @JvmStatic
    fun get(): Context? = currentContextRef?.get()
}
