package com.norsalix.art.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

// Class for Game Record Info data.
@Entity(tableName = "game_record_info")
@JsonObject
data class GameRecordInfo(
    // unique id
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JsonField(name = ["id"])
    @JvmField var id: Int = 0,

    @ColumnInfo(name = "stage")
    @JsonField(name = ["stage"])
    @JvmField var stage: Int = 1,

    @ColumnInfo(name = "game_data")
    @JsonField(name = ["game_data"])
    @JvmField var gameData: String = "",

    // add line remain count
    @ColumnInfo(name = "add_line_remain")
    @JsonField(name = ["add_line_remain"])
    @JvmField var addLineRemain: Int = 4,

    @ColumnInfo(name = "score")
    @JsonField(name = ["score"])
    @JvmField var score: Int = 0,

    // game type
    @ColumnInfo(name = "game_type")
    @JsonField(name = ["game_type"])
    @JvmField var gameType: Int = 0,

    @ColumnInfo(name = "time")
    @JsonField(name = ["time"])
    @JvmField var time: Long = 0,

    // game type info
    @ColumnInfo(name = "game_type_info")
    @JsonField(name = ["game_type_info"])
    @JvmField var gameTypeInfo: String = "",

    // completed flag
    @ColumnInfo(name = "finished")
    @JsonField(name = ["finished"])
    @JvmField var finished: Boolean = false
) : Serializable
