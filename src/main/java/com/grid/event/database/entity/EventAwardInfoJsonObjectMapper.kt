/*
 * Converts EventAwardInfo to and from JSON with Jackson streaming calls in LoganSquare's mapper
 * shape. parse starts from an empty record, walks the object's fields and hands each value to
 * parseField, which sets the matching property. Unknown names are ignored, and missing ones keep
 * "" or 0. serialize writes award_time first and then the three text fields.
 */
package com.grid.event.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventAwardInfo$$JsonObjectMapper` : JsonMapper<EventAwardInfo>() {
    override fun parse(jp: JsonParser): EventAwardInfo? {
        val instance = EventAwardInfo()
        // A fresh parser has no current token yet, so one step moves it onto the opening brace,
        // and a parser already placed on a token is used as is.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as an array, a scalar or JSON null, yields null
        // after its nested content is skipped.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This moves past a nested object or array value so that the next nextToken lands on a
            // field name. For plain values it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventAwardInfo, fieldName: String, jp: JsonParser) {
        if ("award_time" == fieldName) {
            instance.awardTime = jp.valueAsLong
        } else if ("event_id_jigsaw_position" == fieldName) {
            instance.eventIdJigsawPosition = jp.valueAsString
        } else if ("image_url" == fieldName) {
            instance.imgUrl = jp.valueAsString
        } else if ("title" == fieldName) {
            instance.title = jp.valueAsString
        }
    }

    override fun serialize(`object`: EventAwardInfo, jGen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        val `$outerAwardTime` = `object`.awardTime
        jGen.writeFieldName("award_time")
        jGen.writeNumber(`$outerAwardTime`)
        val `$outerEventIdJigsawPosition` = `object`.eventIdJigsawPosition
        if (`$outerEventIdJigsawPosition` != null) {
            jGen.writeStringField("event_id_jigsaw_position", `$outerEventIdJigsawPosition`)
        }
        val `$outerImageUrl` = `object`.imgUrl
        if (`$outerImageUrl` != null) {
            jGen.writeStringField("image_url", `$outerImageUrl`)
        }
        val `$outerTitle` = `object`.title
        if (`$outerTitle` != null) {
            jGen.writeStringField("title", `$outerTitle`)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
