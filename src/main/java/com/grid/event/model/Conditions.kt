/*
 * Holds a time window in epoch seconds, read from start_time and end_time. It reports whether the
 * current second lies inside the window, with both ends inclusive, and how much time remains.
 */
package com.grid.event.model

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.board.free.number.match.puzzle.game.R
import java.util.Calendar

@JsonObject
data class Conditions(
    @JsonField(name = ["start_time"])
    var startTime: Long = 0L,
    @JsonField(name = ["end_time"])
    var endTime: Long = Long.MAX_VALUE
) {
    fun isActive(): Boolean{
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis / 1000
        return startTime <= now && now <= endTime
    }

    fun getRemainTime(context: Context): String?{
        // The default end, Long.MAX_VALUE, means the window never closes, so no remaining text is
        // given.
        if(endTime == Long.MAX_VALUE){
            return null
        }
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis / 1000
        var tillEnd = endTime - now
        // For example, tillEnd = 93600 gives phase_1 = 93600/86400 = 1 day and phase_2 =
        // 93600/3600 % 24 = 26 % 24 = 2 hours.
        val phase_1 = tillEnd / 24 / 60 / 60

        val phase_2 = tillEnd / 60 / 60 % 24

        return context.getString(R.string.left_time_format, phase_1, phase_2)
    }
}
