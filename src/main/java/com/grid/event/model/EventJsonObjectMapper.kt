/*
 * A LoganSquare mapper converts Event to and from JSON using Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each value to parseField; any value
 * that is not consumed is skipped afterwards. The nested conditions object and the jigsaw_list
 * entries go to the Conditions and Jigsaw mappers held in the companion. serialize writes the
 * fields in alphabetical order and can leave out the enclosing braces.
 */
package com.grid.event.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Event$$JsonObjectMapper` : com.bluelinelabs.logansquare.JsonMapper<Event>() {

    override fun parse(parser: JsonParser): Event? {
        var instance: Event? = Event()
        // At top level the parser has not read a token yet, so it advances once to reach the
        // opening brace.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }
        // Any value that is not an object, such as an array or a scalar, is skipped whole and
        // yields null rather than an Event.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            // Moves from the FIELD_NAME token onto the value token, which parseField expects to be
            // current.
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            // If a nested object or array was left unread, this skips past it; it does nothing for
            // scalars or values already read to their end.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Event, fieldName: String?, parser: JsonParser) {
        if ("conditions" == fieldName) {
            // A null result from the nested mapper leaves the default Conditions() in place.
            conditionsMapper.parse(parser)?.let { instance.conditions = it }
        } else if ("description" == fieldName) {
            instance.description = parser.valueAsString
        } else if ("entrance" == fieldName) {
            instance.entrance = parser.valueAsString
        } else if ("id" == fieldName) {
            instance.id = parser.valueAsString
        } else if ("jigsaw_list" == fieldName) {
            // Any non-array value, including JSON null, gives an empty list instead of keeping the
            // old one.
            if (parser.currentToken() === JsonToken.START_ARRAY) {
                val collection = java.util.ArrayList<Jigsaw>()
                // Each nextToken lands on the start of one element, which jigsawMapper then reads
                // to its end.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jigsawMapper.parse(parser))
                }
                instance.jigsawList = collection
            } else {
                instance.jigsawList = java.util.ArrayList<Jigsaw>()
            }
        } else if ("title" == fieldName) {
            instance.title = parser.valueAsString
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(`object`: Event, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (`object`.conditions != null) {
            generator.writeFieldName("conditions")
            conditionsMapper.serialize(`object`.conditions, generator, true)
        }
        if (`object`.description != null) {
            generator.writeStringField("description", `object`.description)
        }
        if (`object`.entrance != null) {
            generator.writeStringField("entrance", `object`.entrance)
        }
        if (`object`.id != null) {
            generator.writeStringField("id", `object`.id)
        }
        if (`object`.jigsawList != null) {
            generator.writeFieldName("jigsaw_list")
            generator.writeStartArray()

            for (element in `object`.jigsawList!!) {
                if (element != null) {
                    jigsawMapper.serialize(element, generator, true)
                }
            }

            generator.writeEndArray()
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Both nested mappers are looked up once, when the companion object is first used.
         */
        private val conditionsMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Conditions::class.java)
        private val jigsawMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Jigsaw::class.java)
    }
}
