/*
 * Stores one saved game as Gson-named fields. Its companion builds and parses the
 * underscore-joined gameTypeInfo strings: daily games use year_month_day_target, and event games
 * use id_jigsawPosition_jigsawElementPosition_difficulty. Each parse function splits on "_" and
 * reads one index, with a fallback for empty input. getDailyTarget picks a random target from a
 * comma list in remote config.
 */
package com.norsalix.art.model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName as c_2

import com.grid.event.model.ItemDifficulty

import app.support.RemoteConfigManager as RemoteConfigProvider

data class GameRecord(
        @c_2("stage") val stage: Int,
        @c_2("game_data") val gameData: PlaygroundDataList,
        @c_2("add_line_remain") val addLineRemain: Int,
        @c_2("score") var score: Int = 0,
        @c_2("game_type") var gameType: GameType = GameType.NORMAL,
        @c_2("game_type_info") var gameTypeInfo: String = "",
        @c_2("time") var time: Long = 0L,
        @c_2("finished") var finished: Boolean = false,
) {

    companion object {

        fun getDailyGameTypeInfo(year: Int, month: Int, day: Int, target: Int) = "${year}_${month}_${day}_${target}"

        fun getDailyTarget(year: Int, month: Int, day: Int): Int {
            val configProvider = RemoteConfigProvider.getInstance()
            val defaults = configProvider.defaults
            val dailyTarget = defaults["daily_target_score"]
            // The local default from the config defaults map is passed as the fallback, and it is
            // used again if the lookup returns null.
            var t = configProvider.getStringValue("daily_target_score", dailyTarget as String) ?: dailyTarget
            // Spaces are stripped first, so "400, 500" gives [400, 500]. A single non-number entry
            // makes the whole list fall back to 400,500,600,700.
            val targetArray = try {
                t.replace(" ", "").split(",").map { it.toInt() }
            } catch (e: Exception) {
                "400,500,600,700".split(",").map { it.toInt() }
            }
            return targetArray.random()
        }

        /**
         * Event targets rise by 400 for each step of difficulty.
         */
        fun getEventTarget(difficulty: ItemDifficulty) = when (difficulty) {
                ItemDifficulty.EASY -> 400
                ItemDifficulty.MEDIUM -> 800
                ItemDifficulty.HARD -> 1200
            }

        /**
         * The id must not contain "_", or the parse functions below would read shifted fields.
         */
        fun getEventGameTypeInfo(id: String, jigsawPosition: Int, jigsawElementPosition: Int, itemDifficulty: ItemDifficulty) = "${id}_${jigsawPosition}_${jigsawElementPosition}_${itemDifficulty.value}"

        fun parseDailyGameTypeInfoYear(info: String): Int {
            // Non-empty info with too few parts throws IndexOutOfBoundsException, and a
            // non-numeric part throws NumberFormatException.
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[0].toInt()
        }

        fun parseDailyGameTypeInfoMonth(info: String): Int {
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[1].toInt()
        }

        fun parseDailyGameTypeInfoDay(info: String): Int {
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[2].toInt()
        }

        fun parseDailyGameTypeInfoTarget(info: String): Int {
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[3].toInt()
        }


        /**
         * For example, "abc_2_5_1" gives id "abc", positions 2 and 5, and difficulty fromInt(1).
         */
        fun parseEventGameTypeInfoId(info: String): String {
            return if (TextUtils.isEmpty(info)) "" else info.split("_")[0]
        }

        fun parseEventGameTypeInfoJigsawPosition(info: String): Int {
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[1].toInt()
        }

        fun parseEventGameTypeInfoJigsawElementPosition(info: String): Int {
            return if (TextUtils.isEmpty(info)) -1 else info.split("_")[2].toInt()
        }

        fun parseEventGameTypeInfoDifficulty(info: String): ItemDifficulty {
            return if (TextUtils.isEmpty(info)) ItemDifficulty.EASY else ItemDifficulty.fromInt(info.split("_")[3].toInt())
        }

    }
}
