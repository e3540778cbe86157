package app.contest

import app.data.store.EventRepository
import app.data.store.PuzzleRepository

object RegistryHolder {
    /**
     * Holds the Lazy itself; the repository is built on first value.
     */
    val registryLazy = lazy { EventRepository() }
    val cache = LinkedHashMap<Any, Any>()

    /**
     * One PuzzleRepository per event puzzle key, created as the event list arrives.
     */
    val puzzleRepositories: MutableMap<String, PuzzleRepository> = HashMap()
}
