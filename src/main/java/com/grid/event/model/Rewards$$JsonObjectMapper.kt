/*
 * Reads and writes Rewards as a JSON object of four integer counters under "coin", "hammer",
 * "hint" and "shuffle". parse uses the same token loop as the Jigsaw mapper: it walks one object
 * field by field and skips unknown keys. A value that is not an object gives null.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Rewards$$JsonObjectMapper` : JsonMapper<Rewards>() {

    override fun parse(jp: JsonParser): Rewards? {
        val instance = Rewards()

        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Rewards, fieldName: String?, jp: JsonParser) {
        if ("coin" == fieldName) {
            // Jackson's valueAsInt converts the current value and yields 0 when it cannot, so a
            // bad value sets the counter to zero.
            instance.coin = jp.valueAsInt
        } else if ("hammer" == fieldName) {
            instance.hammer = jp.valueAsInt
        } else if ("hint" == fieldName) {
            instance.hint = jp.valueAsInt
        } else if ("shuffle" == fieldName) {
            instance.shuffle = jp.valueAsInt
        }
    }

    override fun serialize(`object`: Rewards, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // All four counters are written every time, zeros included, because Int fields have no
        // null state to skip.
        jsonGenerator.writeNumberField("coin", `object`.coin)
        jsonGenerator.writeNumberField("hammer", `object`.hammer)
        jsonGenerator.writeNumberField("hint", `object`.hint)
        jsonGenerator.writeNumberField("shuffle", `object`.shuffle)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
