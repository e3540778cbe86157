package dimens

import android.content.res.Resources

/** This many dp in pixels, with the screen's density. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
