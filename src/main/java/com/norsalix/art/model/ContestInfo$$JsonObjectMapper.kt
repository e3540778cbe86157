package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import f2.d_2
import f2.g_2
import f2.j_2

// LoganSquare finds this mapper by its class name.
class `ContestInfo$$JsonObjectMapper` : JsonMapper<ContestInfo>() {

  override fun parse(jp: g_2): ContestInfo? {
    val instance = ContestInfo()
    if (jp.e() == null) {
      jp.K()
    }
    if (jp.e() != j_2.START_OBJECT) {
      jp.L()
      // Input that is not a JSON object yields null instead of a ContestInfo.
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

  override fun parseField(contestInfo: ContestInfo, fieldName: String, jp: g_2) {
    // Unknown keys are ignored. avatarIndex is never read here, so it stays 0 after parsing.
    if ("photoUrl" == fieldName) {
      contestInfo.photoUrl = jp.I()
    } else if ("score" == fieldName) {
      contestInfo.score = jp.y()
    } else if ("username" == fieldName) {
      contestInfo.userName = jp.I()
    }
  }

  override fun serialize(contestInfo: ContestInfo, jg: d_2, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.y()
    }
    if (contestInfo.photoUrl != null) {
      jg.G("photoUrl", contestInfo.photoUrl)
    }
    // score is always written, even when it is 0. avatarIndex is never written, so it does not
    // survive a round trip.
    jg.w(contestInfo.score, "score")
    if (contestInfo.userName != null) {
      jg.G("username", contestInfo.userName)
    }
    if (writeStartAndEnd) {
      jg.e()
    }
  }
}
