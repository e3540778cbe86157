package app.ui2

import app.util.DebugState

/** dp to pixels with the screen's density, e.g. 25.dpToPx() gives 75f on a density-3 screen. */
fun Float.dpToPx(): Float = DebugState.dpToPx(this)

fun Int.dpToPx(): Float = DebugState.dpToPx(toFloat())
