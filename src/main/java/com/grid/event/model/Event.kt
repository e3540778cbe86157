/*
 * Event is a JSON-mapped event model that also caches the index of its "activated" jigsaw, the
 * first jigsaw with no stored award. updateActivatedJigsawPosition recomputes that index on a
 * background IO coroutine. It takes the jigsaw list from the EventManager event with the same id
 * and checks it against the awards in the database. getActivatedJigsawPosition only reads the
 * cached value, so it reports -1 until an update has finished.
 */
package com.grid.event.model

import android.app.Activity
import android.content.Context
import com.grid.event.database.MyAppDataBase
import app.event.EventManager
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.award.AwardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@JsonObject
data class Event(
        @field:JsonField(name = ["id"])
        var id: String = "",
        @field:JsonField(name = ["title"])
        var title: String = "",
        @field:JsonField(name = ["entrance"])
        var entrance: String = "",
        @field:JsonField(name = ["description"])
        var description: String = "",
        @field:JsonField(name = ["jigsaw_list"])
        var jigsawList: List<Jigsaw> = listOf(),
        @field:JsonField(name = ["conditions"])
        var conditions: Conditions = Conditions()
) {
    /**
     * Volatile so that a value written by the IO coroutine is seen by threads that call the
     * getter; -1 means no jigsaw is activated.
     */
    @Volatile
    private var activatedJigsawPosition = -1
    /**
     * The context is not used; the result is whatever the last finished update stored.
     */
    fun getActivatedJigsawPosition(context: Context): Int {
        return activatedJigsawPosition
    }
    fun updateActivatedJigsawPosition(context: Activity) {
        val self = this
        GlobalScope.launch(Dispatchers.IO) {
            // The jigsaws come from the manager's copy of the event with this id, not from this
            // instance's own jigsawList; if no event has this id, the position is reset to -1.
            val matchingEvent = EventManager.instance.eventList.list.find { event -> event.id == self.id }
            if (matchingEvent?.jigsawList == null) {
                self.activatedJigsawPosition = -1
                return@launch
            }
            val jigsawList = matchingEvent.jigsawList
            // The activated jigsaw is the first one without a stored award
            for (i in jigsawList.indices) {
                // An award is tied to a jigsaw by the key "<event id>_<index>", e.g. id "e1" and
                // index 2 give "e1_2".
                val eventIdJigsawPosition = self.id + "_" + i
                // Reading the awards under AwardRepository.lock keeps this read from overlapping
                // other work that holds the same lock.
                val awardList = synchronized(AwardRepository.lock) {
                    MyAppDataBase.holder.getDatabase(context).appDao().getAllAwards()
                }
                if (awardList.none { award -> award.eventIdJigsawPosition.equals(eventIdJigsawPosition) }) {
                    self.activatedJigsawPosition = i
                    return@launch
                }
            }
            // Reached when every jigsaw already has an award, or when the list is empty.
            self.activatedJigsawPosition = -1
        }
    }
}
