/*
 * Loads a typeface by file name from the fonts folder of the assets, logging a warning and
 * returning Typeface.DEFAULT when creation throws.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object FontUtils {
    const val DEFAULT_INDEX = 0

    object FontLoader {
        @JvmStatic
        fun loadFont(context: Context, ttfFileName: String): Typeface {
            return try {
                Typeface.createFromAsset(context.assets, "fonts/$ttfFileName")
            } catch (e: Exception) {
                Log.w(FontUtils::class.java.simpleName, "Exception happens in getFont", e)
                Typeface.DEFAULT
            }
        }
    }
}
