/*
 * Defines one award record that is both a Room row and a LoganSquare JSON object, with the same
 * snake_case names for columns and JSON keys. The key is not generated, so the caller must supply
 * it, and the no-arg constructor gives the JSON mapper an empty record to fill.
 */
package com.grid.event.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@Entity(tableName = "event_award_info")
@JsonObject
data class EventAwardInfo(
    @JsonField(name = ["event_id_jigsaw_position"])
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "event_id_jigsaw_position")
    @JvmField
    var eventIdJigsawPosition: String,
    @JsonField(name = ["title"])
    @ColumnInfo(name = "title")
    @JvmField
    var title: String,
    @JsonField(name = ["image_url"])
    @ColumnInfo(name = "image_url")
    var imgUrl: String,
    @JsonField(name = ["award_time"])
    @ColumnInfo(name = "award_time")
    @JvmField
    var awardTime: Long,
): Serializable {
    // no-arg constructor
    constructor(): this("", "", "", 0L)
}
