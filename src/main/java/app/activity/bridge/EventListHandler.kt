package app.activity.bridge

import app.event.EventManager
import com.grid.event.model.EventList
import com.norsalix.art.activity.MainActivity

/**
 * Hands each loaded event list to EventManager, where the event screens read it, and works out
 * each event's activated jigsaw.
 */
class EventListHandler(private val activity: MainActivity) : (EventList?) -> Unit {
    override fun invoke(events: EventList?) {
        if (events != null && !activity.isDestroyed) {
            EventManager.instance.eventList = events
            events.list.forEach { it.updateActivatedJigsawPosition(activity) }
        }
    }
}
