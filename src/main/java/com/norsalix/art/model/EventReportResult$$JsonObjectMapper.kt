/*
 * Reads and writes EventReportResult as JSON through LoganSquare's streaming mapper. parse walks
 * one object's tokens and hands each field to parseField, while serialize always writes errorCode
 * but writes errorMsg only when it is non-null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {

	override fun parse(jsonParser: JsonParser): EventReportResult? {
		val instance = EventReportResult()
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.currentToken() == null) {
			jsonParser.nextToken()
		}
		// Input that is not an object is skipped whole and yields null, not an empty result.
		if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// After parseField, this skips any nested array or object under an unknown name, so
			// the next loop step lands on a field name.
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: EventReportResult, fieldName: String, jsonParser: JsonParser) {
		when {
			"errorCode" == fieldName -> instance.errorCode = jsonParser.valueAsInt
			"errorMsg" == fieldName -> instance.errorMsg = jsonParser.valueAsString ?: instance.errorMsg
		}
	}

	override fun serialize(`object`: EventReportResult, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		jsonGenerator.writeNumberField("errorCode", `object`.errorCode)
		if (`object`.errorMsg != null) {
			jsonGenerator.writeStringField("errorMsg", `object`.errorMsg)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
