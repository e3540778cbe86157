package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

class `CountryConfigResponse$$JsonObjectMapper` : JsonMapper<CountryConfigResponse>() {


    /**
     * Reads the object from the JsonParser; returns null when the input is not a JSON object.
     */
    override fun parse(jsonParser: JsonParser): CountryConfigResponse? {
        val instance = CountryConfigResponse()

        // A fresh parser has no current token; one step puts it on the first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Input that is not an object, such as a bare array, is skipped whole and yields null
        // rather than an instance with defaults.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Iterate over the tokens until the end of the object
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName

            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // Steps over the nested object or array of an unknown field so the loop resumes at the
            // next name; after a consumed array it does nothing.
            jsonParser.skipChildren()
        }

        return instance
    }

    /**
     * Attempts to parse the specified field from the JsonParser.
     */
    override fun parseField(instance: CountryConfigResponse, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "show_splash_store" -> {
                val stringArrayList = ArrayList<String>()
                // A null or non-array value throws, which ends the whole parse.
                if (jsonParser.currentToken != JsonToken.START_ARRAY) {
                    // the list property does not accept null
                    throw NullPointerException()
                }
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    stringArrayList.add(jsonParser.valueAsString)
                }
                // The parsed list replaces the default, so an empty array gives an empty list, not
                // ["US"].
                instance.showSplashStoreList = stringArrayList
            }
        }
    }

    /**
     * Serializes the given object into the JsonGenerator.
     */
    override fun serialize(
        `object`: CountryConfigResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the field is written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }


        if (`object`.showSplashStoreList != null) {
            jsonGenerator.writeFieldName("show_splash_store")
            jsonGenerator.writeStartArray()
            for (item in `object`.showSplashStoreList) {
                if (item != null) {
                    jsonGenerator.writeString(item)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
