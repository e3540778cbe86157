/*
 * Converts Puzzle objects to and from JSON token streams for LoganSquare, using the keys
 * puzzleImage, puzzleKey and puzzleNum. parse first places the parser on an object, then hands
 * each key and value pair to parseField, which copies the keys it recognises into a new Puzzle.
 * serialize writes the same keys back out.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Puzzle$$JsonObjectMapper` : JsonMapper<Puzzle>() {
    override fun parse(parser: JsonParser): Puzzle? {
        val returnValue = Puzzle()

        if (parser.currentToken() == null) {
            parser.nextToken()
        }

        // A stream that does not start with an object yields null after its value is skipped, so
        // the caller gets no Puzzle at all.
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(returnValue, fieldName, parser)
            // skipChildren steps over an object or array value whose key parseField ignored and
            // leaves scalars alone. For example, {"puzzleNum":3,"x":{"a":1}} gives puzzleNum 3,
            // and the nested object is passed over.
            parser.skipChildren()
        }
        return returnValue
    }

    override fun parseField(returnValue: Puzzle, fieldName: String?, parser: JsonParser) {
        if ("puzzleImage" == fieldName) {
            returnValue.puzzleImage = parser.valueAsString
        } else if ("puzzleKey" == fieldName) {
            returnValue.puzzleKey = parser.valueAsString
        } else if ("puzzleNum" == fieldName) {
            // Jackson's valueAsInt gives 0 when the value cannot be read as a number.
            returnValue.puzzleNum = parser.valueAsInt
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so the caller must already have
     * opened the enclosing object.
     */
    override fun serialize(puzzle: Puzzle, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (puzzle.puzzleImage != null) {
            generator.writeStringField("puzzleImage", puzzle.puzzleImage)
        }

        if (puzzle.puzzleKey != null) {
            generator.writeStringField("puzzleKey", puzzle.puzzleKey)
        }

        generator.writeNumberField("puzzleNum", puzzle.puzzleNum)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
