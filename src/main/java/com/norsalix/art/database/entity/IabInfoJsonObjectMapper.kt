package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import f2.d_2
import f2.g_2
import f2.j_2
import java.io.IOException

class `IabInfo$$JsonObjectMapper` : JsonMapper<IabInfo>() {
    /**
     * Returns null for input that is not a JSON object; otherwise each key goes to parseField
     * until END_OBJECT.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): IabInfo? {
        val instance = IabInfo()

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

    @Throws(IOException::class)
    override fun parseField(instance: IabInfo, fieldName: String?, jsonParser: g_2) {
        // Unknown keys fall through without effect; absent keys keep the no-argument constructor's
        // empty or zero values.
        when (fieldName) {
            "auto_renewing" -> instance.autoRenewing = jsonParser.y()
            "sku_id" -> instance.id = jsonParser.I()
            "purchase_state" -> instance.purchaseState = jsonParser.y()
            "purchase_token" -> instance.purchaseToken = jsonParser.I()
        }
    }

    @Throws(IOException::class)
    override fun serialize(iabInfo: IabInfo, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        // The wrapping calls run only when writeStartAndEnd is true; otherwise only the fields are
        // written.
        if (writeStartAndEnd) {
            jsonGenerator.y()
        }

        // Keys are written in alphabetical order, matching the cases in parseField.
        jsonGenerator.w(iabInfo.autoRenewing, "auto_renewing")
        val skuId = iabInfo.id
        if (skuId != null) {
            jsonGenerator.G("sku_id", skuId)
        }
        jsonGenerator.w(iabInfo.purchaseState, "purchase_state")
        val purchaseToken = iabInfo.purchaseToken
        if (purchaseToken != null) {
            jsonGenerator.G("purchase_token", purchaseToken)
        }

        if (writeStartAndEnd) {
            jsonGenerator.e()
        }
    }
}
