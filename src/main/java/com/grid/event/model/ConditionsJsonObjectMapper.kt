package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import f2.d_2
import f2.g_2
import f2.j_2

class `Conditions$$JsonObjectMapper` : JsonMapper<Conditions>() {
    override fun parse(jp: g_2): Conditions? {
        // Defaults make a missing start_time 0 and a missing end_time open-ended.
        val instance = Conditions()
        if (jp.e() == null) {
            jp.K()
        }
        if (jp.e() != j_2.START_OBJECT) {
            jp.L()
            return null
        }
        while (jp.K() != j_2.END_OBJECT) {
            val fieldName = jp.d()
            jp.K()
            parseField(instance, fieldName, jp)
            jp.L()
        }
        return instance
    }

    override fun parseField(instance: Conditions, fieldName: String, jp: g_2) {
        if ("end_time" == fieldName) {
            instance.endTime = jp.G()
        } else if ("start_time" == fieldName) {
            instance.startTime = jp.G()
        }
    }

    override fun serialize(`object`: Conditions, jGen: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jGen.y()
        }
        val `$outerEndTime` = `object`.endTime
        jGen.f("end_time")
        jGen.t(`$outerEndTime`)
        val `$outerStartTime` = `object`.startTime
        jGen.f("start_time")
        jGen.t(`$outerStartTime`)
        if (writeStartAndEnd) {
            jGen.e()
        }
    }
}
