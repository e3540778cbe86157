/*
 * Reads and writes PuzzleInfo as JSON for LoganSquare. parse loops over the object's keys and lets
 * parseField fill a new PuzzleInfo, while serialize emits difficult, levelKey and order in that
 * order. PuzzleList's mapper calls this one for each element of its array.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PuzzleInfo$$JsonObjectMapper` : JsonMapper<PuzzleInfo>() {
    override fun parse(parser: JsonParser): PuzzleInfo? {
        val returnValue = PuzzleInfo()

        // A null current token means parsing starts fresh, so the parser is advanced once onto the
        // first token. When it is called on an array element, it is already on START_OBJECT.
        if (parser.currentToken() == null) {
            parser.nextToken()
        }

        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(returnValue, fieldName, parser)
            parser.skipChildren()
        }
        return returnValue
    }

    override fun parseField(returnValue: PuzzleInfo, fieldName: String?, parser: JsonParser) {
        if ("difficult" == fieldName) {
            returnValue.difficult = parser.valueAsInt
        } else if ("levelKey" == fieldName) {
            // The JSON key levelKey is stored in the property key, so the two names differ.
            returnValue.key = parser.valueAsString
        } else if ("order" == fieldName) {
            returnValue.order = parser.valueAsInt
        }
    }

    override fun serialize(puzzleInfo: PuzzleInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // difficult and order are written unconditionally, so a default PuzzleInfo comes out as
        // difficult 1 and order 1.
        generator.writeNumberField("difficult", puzzleInfo.difficult)

        if (puzzleInfo.key != null) {
            generator.writeStringField("levelKey", puzzleInfo.key)
        }

        generator.writeNumberField("order", puzzleInfo.order)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
