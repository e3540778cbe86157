/*
 * A LoganSquare mapper converts EventList to and from JSON. The root object's "event_list" array
 * is parsed element by element through the Event mapper, and other keys are skipped. serialize
 * writes the same array back, optionally inside the enclosing braces.
 */
package com.grid.event.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventList$$JsonObjectMapper` : com.bluelinelabs.logansquare.JsonMapper<EventList>() {

    /**
     * The parse loop matches the Event mapper's. It advances to the first token if needed, returns
     * null for anything but an object, and skips any unread value after each field.
     */
    override fun parse(parser: JsonParser): EventList? {
        var instance: EventList? = EventList()
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventList, fieldName: String?, parser: JsonParser) {
        if ("event_list" == fieldName) {
            // If event_list is not an array, for example JSON null, the list becomes empty.
            if (parser.currentToken() === JsonToken.START_ARRAY) {
                val collection = java.util.ArrayList<Event>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    // Each element starts at the current START_OBJECT token; the Event mapper
                    // returns null for any entry that is not an object, and that null is added as
                    // it is.
                    collection.add(eventMapper.parse(parser))
                }
                instance.list = collection
            } else {
                instance.list = java.util.ArrayList<Event>()
            }
        }
    }

    /**
     * Writes "event_list" even when the list is empty, giving an empty array.
     */
    override fun serialize(`object`: EventList, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (`object`.list != null) {
            generator.writeFieldName("event_list")
            generator.writeStartArray()

            for (element in `object`.list!!) {
                if (element != null) {
                    eventMapper.serialize(element, generator, true)
                }
            }

            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once, when the companion object is first used.
         */
        private val eventMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Event::class.java)
    }
}
