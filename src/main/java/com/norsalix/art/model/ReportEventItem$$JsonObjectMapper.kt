/*
 * Converts ReportEventItem counters to and from a compact JSON object with the keys c, f, sh, s
 * and v. parse opens the object and passes each key to parseField, which sets the matching
 * counter. serialize writes all five counters every time.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {
    override fun parse(parser: JsonParser): ReportEventItem? {
        val returnValue = ReportEventItem()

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

    override fun parseField(returnValue: ReportEventItem, fieldName: String?, parser: JsonParser) {
        // Keys are compared whole, so sh never matches s. For example, {"s":2,"sh":5} sets show to
        // 2 and share to 5.
        if ("c" == fieldName) {
            // A value that Jackson cannot read as an int sets the counter to 0.
            returnValue.click = parser.valueAsInt
        } else if ("f" == fieldName) {
            returnValue.finish = parser.valueAsInt
        } else if ("sh" == fieldName) {
            returnValue.share = parser.valueAsInt
        } else if ("s" == fieldName) {
            returnValue.show = parser.valueAsInt
        } else if ("v" == fieldName) {
            returnValue.view = parser.valueAsInt
        }
    }

    override fun serialize(reportEventItem: ReportEventItem, generator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Counters are written even when they are zero, so a fresh item serializes as
        // {"c":0,"f":0,"sh":0,"s":0,"v":0}. The order is fixed here and does not follow the
        // constructor.
        generator.writeNumberField("c", reportEventItem.click)
        generator.writeNumberField("f", reportEventItem.finish)
        generator.writeNumberField("sh", reportEventItem.share)
        generator.writeNumberField("s", reportEventItem.show)
        generator.writeNumberField("v", reportEventItem.view)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
