package com.norsalix.art.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import f2.d_2
import f2.g_2
import f2.j_2
import java.io.IOException

class `GameRecordInfo$$JsonObjectMapper` : JsonMapper<GameRecordInfo>() {
    /**
     * Returns null, not an empty record, when the input is not a JSON object.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): GameRecordInfo? {
        val instance = GameRecordInfo()

        if (jsonParser.e() == null) {
            jsonParser.K()
        }

        if (jsonParser.e() != j_2.START_OBJECT) {
            jsonParser.L()
            return null
        }

        // Each key is handed to parseField until END_OBJECT; keys not listed there leave the
        // default value in place.
        while (jsonParser.K() != j_2.END_OBJECT) {
            val fieldName = jsonParser.d()
            jsonParser.K()

            parseField(instance, fieldName, jsonParser)

            jsonParser.L()
        }

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GameRecordInfo, fieldName: String?, jsonParser: g_2) {
        // Matched by name, so key order in the input does not matter; fields that are absent keep
        // the GameRecordInfo defaults.
        when (fieldName) {
            "add_line_remain" -> instance.addLineRemain = jsonParser.y()
            "finished" -> instance.finished = jsonParser.w()
            "game_data" -> instance.gameData = jsonParser.I()
            "game_type" -> instance.gameType = jsonParser.y()
            "game_type_info" -> instance.gameTypeInfo = jsonParser.I()
            "id" -> instance.id = jsonParser.y()
            "score" -> instance.score = jsonParser.y()
            "stage" -> instance.stage = jsonParser.y()
            "time" -> instance.time = jsonParser.G()
        }
    }

    @Throws(IOException::class)
    override fun serialize(gameRecordInfo: GameRecordInfo, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        // The calls around the fields run only when writeStartAndEnd is true; otherwise the fields
        // are written without them.
        if (writeStartAndEnd) {
            jsonGenerator.y()
        }

        // Keys are written in alphabetical order, the same order as the cases in parseField.
        jsonGenerator.w(gameRecordInfo.addLineRemain, "add_line_remain")
        val finished = gameRecordInfo.finished
        jsonGenerator.f("finished")
        jsonGenerator.c(finished)
        val gameData = gameRecordInfo.gameData
        if (gameData != null) {
            jsonGenerator.G("game_data", gameData)
        }
        jsonGenerator.w(gameRecordInfo.gameType, "game_type")
        val gameTypeInfo = gameRecordInfo.gameTypeInfo
        if (gameTypeInfo != null) {
            jsonGenerator.G("game_type_info", gameTypeInfo)
        }
        jsonGenerator.w(gameRecordInfo.id, "id")
        jsonGenerator.w(gameRecordInfo.score, "score")
        jsonGenerator.w(gameRecordInfo.stage, "stage")
        val time = gameRecordInfo.time
        jsonGenerator.f("time")
        jsonGenerator.t(time)

        if (writeStartAndEnd) {
            jsonGenerator.e()
        }
    }
}
