package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import f2.d_2
import f2.g_2
import f2.j_2

/**
 * Maps JSON keys to ActivityInfo. The key "activityKey" is read into and written from eventKey.
 */
class `ActivityInfo$$JsonObjectMapper` : JsonMapper<ActivityInfo>() {
    companion object {
        /**
         * The Puzzle mapper is looked up once and reused for every element of the puzzles array.
         */
        private val COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Puzzle::class.java)
    }

    override fun parse(jsonParser: g_2): ActivityInfo? {
        var activityInfo: ActivityInfo? = null
        var token = jsonParser.e()
        if (token == null) token = jsonParser.K()
        // The result stays null unless the current token is START_OBJECT.
        if (token === j_2.START_OBJECT) {
            activityInfo = ActivityInfo()
            while (jsonParser.K() !== j_2.END_OBJECT) {
                val fieldName = jsonParser.d()
                jsonParser.K()
                parseField(activityInfo, fieldName, jsonParser)
                jsonParser.L()
            }
        } else {
            jsonParser.L()
        }
        return activityInfo
    }

    /**
     * Keys not matched here are ignored, so unknown JSON fields do not stop parsing.
     */
    override fun parseField(activityInfo: ActivityInfo, fieldName: String, jsonParser: g_2) {
        if ("banner".equals(fieldName)) {
            activityInfo.banner = jsonParser.I()
        } else if ("endTime".equals(fieldName)) {
            activityInfo.endTime = jsonParser.I()
        } else if ("entrance".equals(fieldName)) {
            activityInfo.entrance = jsonParser.I()
        } else if ("activityKey".equals(fieldName)) {
            activityInfo.eventKey = jsonParser.I()
        } else if ("id".equals(fieldName)) {
            activityInfo.id = jsonParser.I()
        } else if ("name".equals(fieldName)) {
            activityInfo.name = jsonParser.I()
        } else if ("puzzles".equals(fieldName)) {
            // A puzzles value that is not an array gives an empty list instead of failing.
            if (jsonParser.e() === j_2.START_ARRAY) {
                val collection = mutableListOf<Puzzle>()
                while (jsonParser.K() !== j_2.END_ARRAY) {
                    val puzzle = COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER.parse(jsonParser)
                    collection.add(puzzle)
                }
                activityInfo.puzzleList = collection
            } else {
                activityInfo.puzzleList = emptyList()
            }
        } else if ("startTime".equals(fieldName)) {
            activityInfo.startTime = jsonParser.I()
        }
    }

    /**
     * With writeStartAndEnd false, the fields are written without the surrounding object markers,
     * for a caller that writes them itself.
     */
    override fun serialize(activityInfo: ActivityInfo, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.y()
        }
        // Fields are written sorted by property name, so "activityKey" appears where eventKey
        // sorts.
        if (activityInfo.banner != null) {
            jsonGenerator.G("banner", activityInfo.banner)
        }
        if (activityInfo.endTime != null) {
            jsonGenerator.G("endTime", activityInfo.endTime)
        }
        if (activityInfo.entrance != null) {
            jsonGenerator.G("entrance", activityInfo.entrance)
        }
        if (activityInfo.eventKey != null) {
            jsonGenerator.G("activityKey", activityInfo.eventKey)
        }
        if (activityInfo.id != null) {
            jsonGenerator.G("id", activityInfo.id)
        }
        if (activityInfo.name != null) {
            jsonGenerator.G("name", activityInfo.name)
        }
        if (activityInfo.puzzleList != null) {
            jsonGenerator.f("puzzles")
            jsonGenerator.x()
            for (element in activityInfo.puzzleList!!) {
                // Null puzzles are skipped rather than written.
                if (element != null) {
                    COM_PIXEL_ART_MODEL_PUZZLE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.d()
        }
        if (activityInfo.startTime != null) {
            jsonGenerator.G("startTime", activityInfo.startTime)
        }
        if (writeStartAndEnd) {
            jsonGenerator.e()
        }
    }
}
