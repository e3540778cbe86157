/*
 * Reads and writes ContestList as JSON, with the list under the key leaderboard and each entry
 * handled by LoganSquare's ContestInfo mapper. parse accepts only an object, returning null for
 * anything else, then hands every field to parseField. serialize writes the array and nests each
 * entry as its own object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ContestList$$JsonObjectMapper` : JsonMapper<ContestList>() {
  companion object {
    private val contestInfoMapper = LoganSquare.mapperFor<ContestInfo>(ContestInfo::class.java)
  }

  override fun parse(jp: JsonParser): ContestList? {
    val instance = ContestList()
    if (jp.currentToken() == null) {
      jp.nextToken()
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      // Any other top-level value, such as an array, is skipped whole before returning null.
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(contestList: ContestList, fieldName: String, jp: JsonParser) {
    if ("leaderboard" == fieldName) {
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        val contestInfos = ArrayList<ContestInfo>()
        // Each nextToken lands on an element's first token, and the ContestInfo mapper reads that
        // element to its end, leaving END_ARRAY for the loop to stop on.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          val contestInfo = contestInfoMapper.parse(jp)
          contestInfos.add(contestInfo)
        }
        contestList.contestInfoList = contestInfos
      } else {
        contestList.contestInfoList = ArrayList()
      }
    }
  }

  override fun serialize(contestList: ContestList, jg: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.writeStartObject()
    }
    if (contestList.contestInfoList != null) {
      jg.writeFieldName("leaderboard")
      jg.writeStartArray()
      for (contestInfo in contestList.contestInfoList!!) {
        if (contestInfo != null) {
          contestInfoMapper.serialize(contestInfo, jg, true)
        }
      }
      jg.writeEndArray()
    }
    if (writeStartAndEnd) {
      jg.writeEndObject()
    }
  }
}
