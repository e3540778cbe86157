package app.util

import android.content.Context
import android.content.res.Resources
import java.security.MessageDigest

/**
 * Small shared helpers (dp conversion, list building) and the developer screen's show-ad-id
 * switch.
 */
object DebugState {
    /** Set from the developer screen: shows the ad unit ids. */
    @JvmField
    var showAdId = false

    /** dp to pixels with the screen's density, e.g. 2f on a density-3 screen gives 6f. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        if (exception !== suppressed) {
            exception.addSuppressed(suppressed)
        }
    }

    /** The MD5 digest of the text's UTF-8 bytes, as 32 lowercase hex digits. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * A configuration shipped with the app as the raw resource named key (for example a default
     * mediation order), or null when the app has none.
     */
    @JvmStatic
    fun getConfigValue(context: Context, key: String): String? {
        val id = context.resources.getIdentifier(key, "raw", context.packageName)
        if (id == 0) {
            return null
        }
        return try {
            context.resources.openRawResource(id).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
