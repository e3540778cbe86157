package com.norsalix.art.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RequestManager$Error$$JsonObjectMapper` : JsonMapper<RequestManager.Error>() {


    /**
     * Reads the object from the JsonParser; returns null when the input is not a JSON object.
     */
    override fun parse(jsonParser: JsonParser): RequestManager.Error? {
        val instance = RequestManager.Error()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Anything other than an object is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Iterate over the tokens until the end of the object
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName

            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // Steps over nested values of unknown fields so the loop lands on the next name.
            jsonParser.skipChildren()
        }

        return instance
    }

    /**
     * Attempts to parse the specified field from the JsonParser.
     */
    override fun parseField(instance: RequestManager.Error, fieldName: String, jsonParser: JsonParser) {
        // Unknown names are ignored, and errorCode stays 0 when absent.
        when (fieldName) {
            "errorCode" -> instance.errorCode = jsonParser.valueAsInt
            "errorMsg" -> instance.errorMsg = jsonParser.valueAsString
        }
    }

    /**
     * Serializes the given object into the JsonGenerator.
     */
    override fun serialize(
        `object`: RequestManager.Error,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // errorCode is always written, errorMsg only when non-null, so a missing message stays
        // missing after a round trip.
        jsonGenerator.writeNumberField("errorCode", `object`.errorCode)

        if (`object`.errorMsg != null) {
            jsonGenerator.writeStringField("errorMsg", `object`.errorMsg)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
