package com.norsalix.art.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

// Class for Iab Info data.
@Entity(tableName = "iab_info")
@JsonObject
data class IabInfo(
        // sku id
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "sku_id")
        @JsonField(name = ["sku_id"])
        @JvmField var skuId: String,

        // purchase token
        @ColumnInfo(name = "purchase_token")
        @JsonField(name = ["purchase_token"])
        @JvmField var purchaseToken: String,

        // auto-renewing
        @ColumnInfo(name = "auto_renewing")
        @JsonField(name = ["auto_renewing"])
        @JvmField var autoRenewing: Int,

        // purchase state
        @ColumnInfo(name = "purchase_state")
        @JsonField(name = ["purchase_state"])
        @JvmField var purchaseState: Int
) : Serializable {
    /**
     * Fills every field with an empty string or zero. IabInfo$$JsonObjectMapper.parse starts from
     * this instance and overwrites only the fields present in the JSON. Any absent field,
     * including the sku_id primary key, keeps the value set here.
     */
    constructor() : this("", "", 0, 0)
}
