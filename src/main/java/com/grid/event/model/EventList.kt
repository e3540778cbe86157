/*
 * EventList is the root JSON model holding the events. getActivatedEvent picks an active event
 * from it, based on each event's cached jigsaw position.
 */
package com.grid.event.model

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventList(
        @field:JsonField(name = ["event_list"])
        var list: List<Event> = emptyList()
) {
    fun getActivatedEvent(context: Context): Event? {
        val filteredList = list.filter { it.conditions.isActive() }.sortedByDescending { it.conditions.startTime }
        // Among active events sorted newest start time first, it takes the first with a cached
        // jigsaw position of 0 or more, else the newest one; it is null if none are active.
        return filteredList.find { it.getActivatedJigsawPosition(context) >= 0 } ?: filteredList.firstOrNull()
    }
}
