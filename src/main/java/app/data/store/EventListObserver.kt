/*
 * Converts fetched ActivityInfo items into an EventList of Event and Jigsaw models, publishes it
 * on the repository's events LiveData, then makes sure RegistryHolder.puzzleRepositories holds a
 * PuzzleRepository for each puzzle key seen. Dates go through EventRepository.parseDateToSeconds,
 * so an unparsable date ends up as 0.
 */
package app.data.store

import app.contest.RegistryHolder
import app.rx.core.Disposable
import app.rx.observer.ResultObserver
import com.grid.event.model.Conditions
import com.grid.event.model.Event
import com.grid.event.model.EventList
import com.grid.event.model.Jigsaw
import com.grid.event.model.Rewards
import com.norsalix.art.model.ActivityInfo
import com.norsalix.art.model.Puzzle

class EventListObserver(private val repository: EventRepository) : ResultObserver<List<ActivityInfo>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: List<ActivityInfo>) {
        // Each Jigsaw's size comes from puzzleNum via Jigsaw.getJigsawSizeByRow; the start is
        // midnight of startTime and, with nextDay set, the end is midnight after endTime, so the
        // whole end day counts.
        val list: List<Event> = t.map { info ->
            Event(
                info.id,
                info.name,
                info.entrance,
                "",
                info.puzzleList.map { puzzle ->
                    Jigsaw(
                        puzzle.puzzleKey,
                        puzzle.puzzleImage,
                        Jigsaw.getJigsawSizeByRow(puzzle.puzzleNum),
                        Rewards(
                            3,
                            0,
                            0,
                            0,
                        )
                    )
                },
                Conditions(
                    repository.parseDateToSeconds(info.startTime, false),
                    repository.parseDateToSeconds(info.endTime, true)
                )
            )
        }
        val eventList: EventList = EventList(list)
        repository.events.setValue(eventList)
        repository.loading = false
        repository.loaded = true
        // Runs after events is set, so repositories for new keys appear only after observers got
        // the list; a key shared by several events gets one repository, and each new
        // PuzzleRepository starts its own fetch when constructed.
        for (info: ActivityInfo in t) {
            for (puzzle: Puzzle in info.puzzleList) {
                val puzzleKey: String = puzzle.puzzleKey
                // Create a repository only for puzzle keys that have none yet.
                val repositories: MutableMap<String, PuzzleRepository> = RegistryHolder.puzzleRepositories
                if (repositories[puzzleKey] == null) {
                    repositories[puzzleKey] = PuzzleRepository(puzzleKey)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        e.message
        // A failure publishes nothing and leaves loaded false.
        repository.loading = false
    }
}
