/*
 * Maps a PuzzleList, a single puzzleLevels array of PuzzleInfo objects, to and from JSON. parse
 * walks the outer object's keys, and parseField builds the list by passing each array element to
 * the PuzzleInfo mapper. serialize writes the array back through that same mapper. The nested
 * mapper is looked up once and shared by all instances through the companion object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `PuzzleList$$JsonObjectMapper` : JsonMapper<PuzzleList>() {
    companion object {
        private val puzzleInfoMapper = LoganSquare.mapperFor(PuzzleInfo::class.java)
    }

    override fun parse(parser: JsonParser): PuzzleList? {
        val returnValue = PuzzleList()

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
            // After the array branch the parser sits on END_ARRAY, so this skip only matters for
            // the values of other keys.
            parser.skipChildren()
        }
        return returnValue
    }

    override fun parseField(returnValue: PuzzleList, fieldName: String?, parser: JsonParser) {
        if ("puzzleLevels" == fieldName) {
            if (parser.currentToken() === JsonToken.START_ARRAY) {
                val collection0 = ArrayList<PuzzleInfo>()
                // Each nextToken lands on an element's first token, and the PuzzleInfo mapper
                // reads through that element's END_OBJECT, so the next call moves on to the
                // following element. For example, [{...},{...}] gives a two-item list.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection0.add(puzzleInfoMapper.parse(parser))
                }
                // The parsed list replaces the previous one instead of being appended to it.
                returnValue.puzzleInfoList = collection0
            } else {
                // The list is non-null, so a missing array becomes an empty list
                returnValue.puzzleInfoList = ArrayList()
            }
        }
    }

    override fun serialize(puzzleList: PuzzleList, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        val lcoal0 = puzzleList.puzzleInfoList
        if (lcoal0 != null) {
            generator.writeFieldName("puzzleLevels")
            generator.writeStartArray()

            for (puzzleInfo in lcoal0) {
                // Null entries are left out, so the written array can be shorter than the list.
                if (puzzleInfo != null) {
                    // Passing true makes each element its own braced object inside the array.
                    puzzleInfoMapper.serialize(puzzleInfo, generator, true)
                }
            }

            generator.writeEndArray()
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
