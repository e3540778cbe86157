package app.serial

/**
 * Collects entries in insertion order; once read-only (build() makes it so), put throws.
 */
internal class MapBuilder<K, V> private constructor(private val backing: LinkedHashMap<K, V>) : Map<K, V> by backing {
    constructor(initialCapacity: Int) : this(LinkedHashMap(initialCapacity))

    var isReadOnly = false

    fun put(key: K, value: V): V? {
        check(!isReadOnly) { "The map is read-only" }
        return backing.put(key, value)
    }

    fun build(): Map<K, V> {
        isReadOnly = true
        return this
    }
}
