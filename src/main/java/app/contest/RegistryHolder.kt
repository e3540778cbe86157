package app.contest

import app.data.store.EventRepository

object RegistryHolder {
    /**
     * Holds the Lazy itself; the repository is built on first value.
     */
    val registryLazy = lazy { EventRepository() }
    val cache = LinkedHashMap<Any, Any>()
}
