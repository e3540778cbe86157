/*
 * Loads the bundled rounded bold font from assets on each call, logging any exception under TAG
 * and returning Typeface.DEFAULT instead. No Typeface is cached, so every call reads the asset
 * again.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import android.util.Log

class FontLoader {
    object Fonts {
        fun getFont(context: Context): Typeface {
            try {
                return Typeface.createFromAsset(context.assets, "fonts/MPLUSRounded1c-Bold.ttf")
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    "Exception happens in getFont",
                    e
                )
            }
            return Typeface.DEFAULT
        }
    }

    companion object {
        private const val TAG =
            "a"
        const val defaultVersion = 0
    }
}
