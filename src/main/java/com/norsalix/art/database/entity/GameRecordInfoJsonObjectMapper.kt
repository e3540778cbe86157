/*
 * Converts GameRecordInfo to and from JSON with the Jackson streaming parser and generator, as a
 * LoganSquare JsonMapper. parse starts from a default-constructed record, walks the object's
 * fields and hands each one to parseField. parseField matches the JSON name and sets the property.
 * Fields absent from the input keep their constructor defaults, and unknown names are ignored.
 * serialize writes every property under the same names, so a serialized record parses back to
 * equal values.
 */
package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `GameRecordInfo$$JsonObjectMapper` : JsonMapper<GameRecordInfo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GameRecordInfo? {
        val instance = GameRecordInfo()

        // A fresh parser has no current token yet. It is advanced once, so parse works both on a
        // new parser and on one already at START_OBJECT.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }

        // A non-object input returns null, for example an array like [1,2]. skipChildren first
        // consumes an array's contents so the parser stays usable.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads a FIELD_NAME token, then moves onto its value before dispatching.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // If the value was an object or array that parseField did not read, this skips to its
            // matching end. The next nextToken then lands on the following field name. For scalar
            // values this does nothing.
            jsonParser.skipChildren()
        }

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GameRecordInfo, fieldName: String?, jsonParser: JsonParser) {
        // Names not listed fall through unchanged. The Int getters convert numeric strings, such
        // as "7" to 7, and yield 0 for values they cannot convert.
        when (fieldName) {
            "add_line_remain" -> instance.addLineRemain = jsonParser.valueAsInt
            "finished" -> instance.finished = jsonParser.valueAsBoolean
            "game_data" -> instance.gameData = jsonParser.valueAsString
            "game_type" -> instance.gameType = jsonParser.valueAsInt
            "game_type_info" -> instance.gameTypeInfo = jsonParser.valueAsString
            "id" -> instance.id = jsonParser.valueAsInt
            "score" -> instance.score = jsonParser.valueAsInt
            "stage" -> instance.stage = jsonParser.valueAsInt
            "time" -> instance.time = jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(gameRecordInfo: GameRecordInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Fields are written alphabetically by JSON name. parseField matches by name, so the order
        // does not matter when reading back.
        jsonGenerator.writeNumberField("add_line_remain", gameRecordInfo.addLineRemain)
        val finished = gameRecordInfo.finished
        jsonGenerator.writeFieldName("finished")
        jsonGenerator.writeBoolean(finished)
        val gameData = gameRecordInfo.gameData
        if (gameData != null) {
            jsonGenerator.writeStringField("game_data", gameData)
        }
        jsonGenerator.writeNumberField("game_type", gameRecordInfo.gameType)
        val gameTypeInfo = gameRecordInfo.gameTypeInfo
        if (gameTypeInfo != null) {
            jsonGenerator.writeStringField("game_type_info", gameTypeInfo)
        }
        jsonGenerator.writeNumberField("id", gameRecordInfo.id)
        jsonGenerator.writeNumberField("score", gameRecordInfo.score)
        jsonGenerator.writeNumberField("stage", gameRecordInfo.stage)
        // time is a Long written with writeNumber(long), so the full millisecond value survives.
        // It is read back with valueAsLong.
        val time = gameRecordInfo.time
        jsonGenerator.writeFieldName("time")
        jsonGenerator.writeNumber(time)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
