package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import f2.d_2
import f2.g_2
import f2.j_2

// LoganSquare finds this mapper by its class name.
class `ActivityList$$JsonObjectMapper` : JsonMapper<ActivityList>() {
  companion object {
    /**
     * One ActivityInfo mapper, looked up once, is shared by every parse and serialize call.
     */
    private val activityInfoMapper = LoganSquare.mapperFor<ActivityInfo>(ActivityInfo::class.java)
  }

  override fun parse(jp: g_2): ActivityList? {
    val instance = ActivityList()
    if (jp.e() == null) {
      jp.K()
    }
    if (jp.e() != j_2.START_OBJECT) {
      jp.L()
      // Input that is not a JSON object yields null instead of an ActivityList.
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

  override fun parseField(activityList: ActivityList, fieldName: String, jp: g_2) {
    if ("activityList" == fieldName) {
      if (jp.e() == j_2.START_ARRAY) {
        val activitys = ArrayList<ActivityInfo>()
        while (jp.K() != j_2.END_ARRAY) {
          val activityInfo = activityInfoMapper.parse(jp)
          activitys.add(activityInfo)
        }
        activityList.activityInfoList = activitys
      } else {
        // A value that is not an array, such as JSON null, becomes an empty list rather than an
        // error.
        activityList.activityInfoList = ArrayList()
      }
    }
  }

  override fun serialize(activityList: ActivityList, jg: d_2, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.y()
    }
    if (activityList.activityInfoList != null) {
      jg.f("activityList")
      jg.x()
      for (activityInfo in activityList.activityInfoList!!) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (activityInfo != null) {
          activityInfoMapper.serialize(activityInfo, jg, true)
        }
      }
      jg.d()
    }
    if (writeStartAndEnd) {
      jg.e()
    }
  }
}
