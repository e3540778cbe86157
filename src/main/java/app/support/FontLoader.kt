/*
 * Loads a typeface from the app's assets under fonts/ and falls back to the system default
 * typeface when creating it throws for any reason.
 */
package app.support

import android.content.Context
import android.graphics.Typeface

object FontLoader {
    const val FALLBACK_VALUE = 0

    object Fonts {
        @JvmStatic
        fun loadFont(context:Context, fontName:String?): Typeface {
            try {
                val  typeface:Typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName)
                return typeface
            } catch (e:Exception) {
                return Typeface.DEFAULT
            }
        }
    }
}
