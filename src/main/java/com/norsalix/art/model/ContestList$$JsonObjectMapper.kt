package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import f2.d_2
import f2.g_2
import f2.j_2

// LoganSquare finds this mapper by its class name.
class `ContestList$$JsonObjectMapper` : JsonMapper<ContestList>() {
  companion object {
    /**
     * One ContestInfo mapper, looked up once, is shared by every parse and serialize call.
     */
    private val contestInfoMapper = LoganSquare.mapperFor<ContestInfo>(ContestInfo::class.java)
  }

  override fun parse(jp: g_2): ContestList? {
    val instance = ContestList()
    if (jp.e() == null) {
      jp.K()
    }
    if (jp.e() != j_2.START_OBJECT) {
      jp.L()
      // Input that is not a JSON object yields null instead of a ContestList.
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

  override fun parseField(contestList: ContestList, fieldName: String, jp: g_2) {
    if ("leaderboard" == fieldName) {
      if (jp.e() == j_2.START_ARRAY) {
        val contestInfos = ArrayList<ContestInfo>()
        while (jp.K() != j_2.END_ARRAY) {
          val contestInfo = contestInfoMapper.parse(jp)
          contestInfos.add(contestInfo)
        }
        contestList.contestInfoList = contestInfos
      } else {
        // A value that is not an array, such as JSON null, becomes an empty list rather than an
        // error.
        contestList.contestInfoList = ArrayList()
      }
    }
  }

  override fun serialize(contestList: ContestList, jg: d_2, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.y()
    }
    if (contestList.contestInfoList != null) {
      jg.f("leaderboard")
      jg.x()
      for (contestInfo in contestList.contestInfoList!!) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (contestInfo != null) {
          contestInfoMapper.serialize(contestInfo, jg, true)
        }
      }
      jg.d()
    }
    if (writeStartAndEnd) {
      jg.e()
    }
  }
}
