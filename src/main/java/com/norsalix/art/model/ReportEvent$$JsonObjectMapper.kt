/*
 * Serializes ReportEvent with the short JSON keys n and d, which map to name and data. parse
 * checks for an opening object and feeds each key to parseField, and keys other than these two are
 * skipped. serialize writes d before n, whatever the property order.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {
    override fun parse(parser: JsonParser): ReportEvent? {
        val returnValue = ReportEvent()

        if (parser.currentToken() == null) {
            parser.nextToken()
        }

        if (parser.currentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // The loop ends at the object's closing brace, so an empty object {} returns an event with
        // both strings still "".
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName()
            parser.nextToken()
            parseField(returnValue, fieldName, parser)
            parser.skipChildren()
        }
        return returnValue
    }

    override fun parseField(returnValue: ReportEvent, fieldName: String?, parser: JsonParser) {
        if ("d" == fieldName) {
            returnValue.data = parser.valueAsString
        } else if ("n" == fieldName) {
            returnValue.name = parser.valueAsString
        }
    }

    /**
     * With writeStartAndEnd false only the two fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(reportEvent: ReportEvent, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (reportEvent.data != null) {
            generator.writeStringField("d", reportEvent.data)
        }

        if (reportEvent.name != null) {
            generator.writeStringField("n", reportEvent.name)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
