package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import f2.d_2
import f2.g_2
import f2.j_2

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {

	/**
	 * Returns null unless the input sits at START_OBJECT; fields missing from the JSON keep their
	 * defaults.
	 */
	override fun parse(jsonParser: g_2): EventReportResult? {
		val instance = EventReportResult()
		if (jsonParser.e() == null) {
			jsonParser.K()
		}
		if (jsonParser.e() != j_2.START_OBJECT) {
			jsonParser.L()
			return null
		}
		while (jsonParser.K() != j_2.END_OBJECT) {
			val fieldName = jsonParser.d()
			jsonParser.K()
			parseField(instance, fieldName, jsonParser)
			jsonParser.L()
		}
		return instance
	}

	override fun parseField(instance: EventReportResult, fieldName: String, jsonParser: g_2) {
		// Field names other than these two are ignored.
		when {
			"errorCode" == fieldName -> instance.errorCode = jsonParser.y()
			"errorMsg" == fieldName -> instance.errorMsg = jsonParser.I()
		}
	}

	override fun serialize(`object`: EventReportResult, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.y()
		}
		// errorCode is always written; errorMsg only when non-null.
		jsonGenerator.w(`object`.errorCode, "errorCode")
		if (`object`.errorMsg != null) {
			jsonGenerator.G("errorMsg", `object`.errorMsg)
		}
		if (writeStartAndEnd) {
			jsonGenerator.e()
		}
	}
}
