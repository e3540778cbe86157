/*
 * Reads and writes Jigsaw values as JSON objects for LoganSquare, using the Jackson streaming
 * parser and generator. parse walks one object token by token and hands each field's value to
 * parseField, which copies the known keys into a fresh Jigsaw. The nested "rewards" object goes
 * through the Rewards mapper held in the companion. serialize writes the same keys and skips any
 * that are null.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Jigsaw$$JsonObjectMapper` : JsonMapper<Jigsaw>() {

    override fun parse(jp: JsonParser): Jigsaw? {
        val instance = Jigsaw()

        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as a JSON null, is skipped and yields null instead
        // of a partly filled Jigsaw.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps past any array or object that the field left unread, so unknown nested fields
            // don't derail the loop.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Jigsaw, fieldName: String?, jp: JsonParser) {
        if ("image_url" == fieldName) {
            instance.imageUrl = jp.valueAsString
        } else if ("jigsaw_size" == fieldName) {
            instance.jigsawSize = jp.valueAsString
        } else if ("key" == fieldName) {
            instance.key = jp.valueAsString
        } else if ("rewards" == fieldName) {
            instance.rewards = REWARDS_MAPPER.parse(jp)
        }
    }

    override fun serialize(`object`: Jigsaw, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", `object`.imageUrl)
        }
        if (`object`.jigsawSize != null) {
            jsonGenerator.writeStringField("jigsaw_size", `object`.jigsawSize)
        }
        if (`object`.key != null) {
            jsonGenerator.writeStringField("key", `object`.key)
        }
        if (`object`.rewards != null) {
            jsonGenerator.writeFieldName("rewards")
            // This is true because only the field name was written, so the nested object's braces
            // are still needed.
            REWARDS_MAPPER.serialize(`object`.rewards as Rewards, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val REWARDS_MAPPER = LoganSquare.mapperFor(Rewards::class.java)
    }
}
