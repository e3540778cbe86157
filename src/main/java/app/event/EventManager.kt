/*
 * Holds process-wide event state behind one shared instance: the loaded event list, tutorial
 * pages, reward data, counters, colours, and the listener that screens call back through. Screens
 * write fields and other screens read them, so values must be set before the screens that read
 * them are built. A second set of property names delegates to the first, so each pair shares one
 * backing field. Progress is published through a LiveData of (id, two ints) keys paired with
 * nullable progress.
 */
package app.event

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.grid.event.model.Event
import com.grid.event.model.EventList
import com.grid.event.model.ItemDifficulty
import app.event.ui.RewardData
import app.event.ui.TutorialData
import java.util.ArrayList

class EventManager {

    /**
     * Callbacks from the event screens to the host; checkSavedGame answers asynchronously through
     * its callback instead of returning a value.
     */
    interface EventListener2 {
        fun onEventSelected(eventId: String)
        fun onDifficultySelected(
            event: String,
            index: Int,
            eventIndex: Int,
            difficulty: ItemDifficulty,
            info: LevelInfo
        )

        fun onStartGame(
            event: String,
            index: Int,
            eventIndex: Int,
            difficulty: ItemDifficulty,
            jigsaw: Boolean,
            tutorial: Boolean
        )

        fun onNavigate(event: String, jigsaw: String?, id: Bundle?, string: String)

        fun checkSavedGame(
            eventId: String,
            jigsawPosition: Int,
            elementPosition: Int,
            difficulty: ItemDifficulty,
            callback: (Boolean) -> Unit
        )
    }

    companion object {
        @JvmField
        val instance: EventManager = EventManager()
    }

    var tutorialList: List<TutorialData> = ArrayList()
    var eventList: EventList = EventList()


    var tutorialIndex = 0
    var tutorialCount = 0

    var eventLevel = 0
    var eventStage = 0
    var rewardData: RewardData? = null

    @JvmField
    var progressLiveData: MutableLiveData<MutableList<Pair<Triple<String, Int, Int>, Float?>>> =
        MutableLiveData<MutableList<Pair<Triple<String, Int, Int>, Float?>>>()

    var jigsawCount = 0
    var activatedJigsaw = 0
    var completeCount = 0
    var lockedCount = 0
    var unlockedCount = 0

    init {
        MutableLiveData<Any?>()
    }

    var status = 2

    var inactivatedBackgroundColor = 0
    var cardBackgroundColor = 0

    var rewardCount: Int = 0

    @JvmField
    var listener: EventListener2? = null

    /**
     * Delegates to eventList, so the result follows whichever list is currently assigned.
     */
    fun getActivatedEvent(context: Context): Event? {
        return eventList.getActivatedEvent(context)
    }

    fun currentEvent(context: Context): Event? = getActivatedEvent(context)

    // The names MainActivity writes the theme under; each is the field the event screens read.
    var tutorials: List<TutorialData> by this::tutorialList
    /**
     * Writing themeColor stores into tutorialIndex, and so on down the list, and reading either
     * name returns the same value. For example, setting themeColor to 5 makes tutorialIndex 5.
     */
    var themeColor: Int by this::tutorialIndex
    var buttonBackground: Int by this::tutorialCount
    var maskColor: Int by this::eventLevel
    var background: Int by this::eventStage
    var reward: RewardData? by this::rewardData
    var mainDotColor: Int by this::jigsawCount
    var tutorialButtonBackground: Int by this::activatedJigsaw
    var tutorialBackground: Int by this::completeCount
    var tutorialDotColor: Int by this::lockedCount
    var emptyImage: Int by this::unlockedCount
    /**
     * These two feed the card and locked-overlay backgrounds in EventPagerViewHolder.
     */
    var secondaryTextColor: Int by this::inactivatedBackgroundColor
    var primaryTextColor: Int by this::cardBackgroundColor
    var backIcon: Int by this::rewardCount
    var callback: EventListener2? by this::listener
}
