/*
 * Reads and writes ActivityInfo as JSON with Jackson's streaming parser and generator, in the
 * LoganSquare JsonMapper form. parse walks one object token by token, passes each value to
 * parseField by key, and skips whatever parseField left unread. serialize writes the fields back
 * under the same keys in alphabetical key order. Puzzle elements go through the Puzzle mapper held
 * in the companion for both parsing and writing.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActivityInfo$$JsonObjectMapper` : JsonMapper<ActivityInfo>() {
    companion object {
        private val COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Puzzle::class.java)
    }

    override fun parse(jsonParser: JsonParser): ActivityInfo? {
        var activityInfo: ActivityInfo? = null
        var token = jsonParser.currentToken()
        // A parser that has not been advanced yet has no current token, so the first one is pulled
        // here.
        if (token == null) token = jsonParser.nextToken()
        // Any non-object value, such as an array or JSON null, is skipped and yields null.
        if (token === JsonToken.START_OBJECT) {
            activityInfo = ActivityInfo()
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName()
                // Steps from the field name onto its value so parseField reads the value token.
                jsonParser.nextToken()
                parseField(activityInfo, fieldName, jsonParser)
                // When an unhandled key holds an object or array this skips its contents, so the
                // next loop step lands on the following field name; for scalars it has no effect.
                jsonParser.skipChildren()
            }
        } else {
            jsonParser.skipChildren()
        }
        return activityInfo
    }

    override fun parseField(activityInfo: ActivityInfo, fieldName: String, jsonParser: JsonParser) {
        // Keys not matched below are ignored.
        if ("banner".equals(fieldName)) {
            activityInfo.banner = jsonParser.valueAsString
        } else if ("endTime".equals(fieldName)) {
            activityInfo.endTime = jsonParser.valueAsString
        } else if ("entrance".equals(fieldName)) {
            activityInfo.entrance = jsonParser.valueAsString
        } else if ("activityKey".equals(fieldName)) {
            activityInfo.eventKey = jsonParser.valueAsString
        } else if ("id".equals(fieldName)) {
            activityInfo.id = jsonParser.valueAsString
        } else if ("name".equals(fieldName)) {
            activityInfo.name = jsonParser.valueAsString
        } else if ("puzzles".equals(fieldName)) {
            // Any non-array value for "puzzles" leaves an empty list; each array element is parsed
            // starting from its first token.
            if (jsonParser.currentToken() === JsonToken.START_ARRAY) {
                val collection = mutableListOf<Puzzle>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val puzzle = COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(puzzle)
                }
                activityInfo.puzzleList = collection
            } else {
                activityInfo.puzzleList = emptyList()
            }
        } else if ("startTime".equals(fieldName)) {
            activityInfo.startTime = jsonParser.valueAsString
        }
    }

    /**
     * With writeStartAndEnd false the fields are written into an object the caller has already
     * opened.
     */
    override fun serialize(activityInfo: ActivityInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (activityInfo.banner != null) {
            jsonGenerator.writeStringField("banner", activityInfo.banner)
        }
        if (activityInfo.endTime != null) {
            jsonGenerator.writeStringField("endTime", activityInfo.endTime)
        }
        if (activityInfo.entrance != null) {
            jsonGenerator.writeStringField("entrance", activityInfo.entrance)
        }
        if (activityInfo.eventKey != null) {
            jsonGenerator.writeStringField("activityKey", activityInfo.eventKey)
        }
        if (activityInfo.id != null) {
            jsonGenerator.writeStringField("id", activityInfo.id)
        }
        if (activityInfo.name != null) {
            jsonGenerator.writeStringField("name", activityInfo.name)
        }
        if (activityInfo.puzzleList != null) {
            jsonGenerator.writeFieldName("puzzles")
            jsonGenerator.writeStartArray()
            for (element in activityInfo.puzzleList!!) {
                // Null elements are left out of the written array.
                if (element != null) {
                    COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (activityInfo.startTime != null) {
            jsonGenerator.writeStringField("startTime", activityInfo.startTime)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
