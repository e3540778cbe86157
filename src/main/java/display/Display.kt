package display

import android.content.res.Resources

/** dp to pixels with the screen's density. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
