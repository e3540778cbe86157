/*
 * Reads and writes IabInfo as JSON for LoganSquare, following the same pattern as the
 * GameRecordInfo mapper. parse builds an instance from the no-arg constructor, returns null for
 * non-object input, and lets parseField set the four known fields by JSON name. serialize writes
 * those four fields back under the same names.
 */
package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `IabInfo$$JsonObjectMapper` : JsonMapper<IabInfo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): IabInfo? {
        val instance = IabInfo()

        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads a field name and steps onto its value. The loop stops at the object's
        // closing token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // This skips any nested object or array left unread by parseField, keeping the parser
            // aligned on the next field name.
            jsonParser.skipChildren()
        }

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: IabInfo, fieldName: String?, jsonParser: JsonParser) {
        // Unknown names leave the instance untouched. autoRenewing and purchaseState are read as
        // plain ints.
        when (fieldName) {
            "auto_renewing" -> instance.autoRenewing = jsonParser.valueAsInt
            "sku_id" -> instance.skuId = jsonParser.valueAsString
            "purchase_state" -> instance.purchaseState = jsonParser.valueAsInt
            "purchase_token" -> instance.purchaseToken = jsonParser.valueAsString
        }
    }

    @Throws(IOException::class)
    override fun serialize(iabInfo: IabInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Numbers and strings are written with their own typed field calls. parse reads them back
        // by name, so the order of these writes does not matter.
        jsonGenerator.writeNumberField("auto_renewing", iabInfo.autoRenewing)
        val skuId = iabInfo.skuId
        if (skuId != null) {
            jsonGenerator.writeStringField("sku_id", skuId)
        }
        jsonGenerator.writeNumberField("purchase_state", iabInfo.purchaseState)
        val purchaseToken = iabInfo.purchaseToken
        if (purchaseToken != null) {
            jsonGenerator.writeStringField("purchase_token", purchaseToken)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
