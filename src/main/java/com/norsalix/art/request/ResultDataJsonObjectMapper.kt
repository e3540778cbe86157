/*
 * Reads a JSON object into a ResultData and writes it back, handing the value under "content" to
 * the mapper for T that the constructor receives. parse walks the fields and passes each one to
 * parseField, which fills content and ignores every other name.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps ResultData<T>, reading and writing its content with T's mapper.
 */
class `ResultData$$JsonObjectMapper`<T>(private val contentMapper: JsonMapper<T>) : JsonMapper<ResultData<T>>() {

    override fun parse(jsonParser: JsonParser): ResultData<T>? {
        val instance = ResultData<T>()
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped and gives
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skipping what parseField left unread lets unknown fields that hold objects or arrays
            // pass without ending the loop early.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResultData<T>, fieldName: String, jsonParser: JsonParser) {
        if ("content" == fieldName) {
            instance.content = contentMapper.parse(jsonParser)
        }
    }

    override fun serialize(`object`: ResultData<T>, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null content writes no field, so the output is an empty object when the braces are
        // written.
        `object`.content?.let {
            jsonGenerator.writeFieldName("content")
            contentMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
