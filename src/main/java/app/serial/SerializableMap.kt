/*
 * Carries a Map through Java serialization: writeExternal emits a zero flags byte, the entry
 * count, then each key followed by its value; readExternal checks that header and refills a
 * read-only MapBuilder; readResolve then returns that map in place of this wrapper.
 */
package app.serial

import app.collections.EmptyMap
import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializableMap(
    var map: Map<Any?, Any?>
) : Externalizable {
    @Suppress("unused")
    constructor() : this(EmptyMap.INSTANCE)

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        // Only a zero flags byte is supported by this format
        val flags = input.readByte()
        if (flags.toInt() != 0) {
            throw InvalidObjectException("Unsupported flags value: ${flags.toInt()}")
        }
        val size = input.readInt()
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }
        val tempMap = MapBuilder<Any?, Any?>(size).apply {
            // Arguments run left to right, so each key is read before its value, matching the
            // order writeExternal uses.
            repeat(size) { put(input.readObject(), input.readObject()) }
        }
        tempMap.build()
        tempMap.isReadOnly = true
        map = tempMap
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
