package com.grid.event.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import f2.d_2
import f2.g_2
import f2.j_2

class `EventAwardInfo$$JsonObjectMapper` : JsonMapper<EventAwardInfo>() {
    override fun parse(jp: g_2): EventAwardInfo? {
        // Keys absent from the input keep the no-arg defaults: empty strings and an award time of
        // 0.
        val instance = EventAwardInfo()
        if (jp.e() == null) {
            jp.K()
        }
        // Input that is not positioned on START_OBJECT yields null instead of an instance.
        if (jp.e() != j_2.START_OBJECT) {
            jp.L()
            return null
        }
        // A key that appears twice overwrites its earlier value.
        while (jp.K() != j_2.END_OBJECT) {
            val fieldName = jp.d()
            jp.K()
            parseField(instance, fieldName, jp)
            jp.L()
        }
        return instance
    }

    /**
     * Unlisted keys are ignored and leave the instance unchanged.
     */
    override fun parseField(instance: EventAwardInfo, fieldName: String, jp: g_2) {
        if ("award_time" == fieldName) {
            instance.awardTime = jp.G()
        } else if ("event_id_jigsaw_position" == fieldName) {
            instance.eventIdJigsawPosition = jp.I()
        } else if ("image_url" == fieldName) {
            instance.imgUrl = jp.I()
        } else if ("title" == fieldName) {
            instance.title = jp.I()
        }
    }

    override fun serialize(`object`: EventAwardInfo, jGen: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.y()
        }
        // award_time is written even when it is 0.
        val `$outerAwardTime` = `object`.awardTime
        jGen.f("award_time")
        jGen.t(`$outerAwardTime`)
        val `$outerEventIdJigsawPosition` = `object`.eventIdJigsawPosition
        if (`$outerEventIdJigsawPosition` != null) {
            jGen.G("event_id_jigsaw_position", `$outerEventIdJigsawPosition`)
        }
        val `$outerImageUrl` = `object`.imgUrl
        if (`$outerImageUrl` != null) {
            jGen.G("image_url", `$outerImageUrl`)
        }
        val `$outerTitle` = `object`.title
        if (`$outerTitle` != null) {
            jGen.G("title", `$outerTitle`)
        }
        if (writeStartAndEnd) {
            jGen.e()
        }
    }
}
