/*
 * Converts Conditions to and from JSON in the same LoganSquare mapper shape. parse starts from
 * Conditions(), so a missing start_time stays 0 and a missing end_time stays Long.MAX_VALUE, which
 * leaves the window open. serialize writes both numbers every time, end_time before start_time,
 * including the Long.MAX_VALUE default.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Conditions$$JsonObjectMapper` : JsonMapper<Conditions>() {
    override fun parse(jp: JsonParser): Conditions? {
        val instance = Conditions()
        // This steps onto the first token when the parser has not been advanced yet.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Conditions, fieldName: String, jp: JsonParser) {
        if ("end_time" == fieldName) {
            // valueAsLong returns 0 for a value it cannot read as a number, such as JSON null, so
            // an end_time of null makes the window close at epoch zero.
            instance.endTime = jp.valueAsLong
        } else if ("start_time" == fieldName) {
            instance.startTime = jp.valueAsLong
        }
    }

    override fun serialize(`object`: Conditions, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        val `$outerEndTime` = `object`.endTime
        jGen.writeFieldName("end_time")
        jGen.writeNumber(`$outerEndTime`)
        val `$outerStartTime` = `object`.startTime
        jGen.writeFieldName("start_time")
        jGen.writeNumber(`$outerStartTime`)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
