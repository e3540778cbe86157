package app.data

import app.contest.RegistryHolder
import app.data.store.EventRepository

/**
 * Where MainActivity reaches the event list: the one EventRepository RegistryHolder keeps, created
 * (and its load started) on first use.
 */
object EventStore {
    val repository: EventRepository
        get() = RegistryHolder.registryLazy.value
}
