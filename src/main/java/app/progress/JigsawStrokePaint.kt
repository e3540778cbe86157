/*
 * Builds a new anti-aliased stroke Paint in the event manager's inactivated background color, one
 * density-independent pixel wide.
 */
package app.progress

import android.content.res.Resources
import android.graphics.Paint
import app.event.EventManager
import com.grid.event.view.JigsawView

internal class JigsawStrokePaint(val v: JigsawView) : () -> Paint {
    override operator fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = EventManager.instance.inactivatedBackgroundColor
        paint.style = Paint.Style.STROKE
        // Scales one unit by the system display density, so density 2.75 gives a 2.75-pixel
        // stroke.
        paint.strokeWidth = 1.0f * Resources.getSystem().getDisplayMetrics().density
        return paint
    }
}
