/*
 * Reads and writes ActivityList as JSON through Jackson's streaming parser and generator, passing
 * each element of the activityList array to LoganSquare's ActivityInfo mapper. parse checks that
 * it stands on an object, then walks the object field by field, handing each value to parseField.
 * serialize writes the same field back, and writeStartAndEnd decides whether it opens and closes
 * its own object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ActivityList$$JsonObjectMapper` : JsonMapper<ActivityList>() {
  companion object {
    private val activityInfoMapper = LoganSquare.mapperFor<ActivityInfo>(ActivityInfo::class.java)
  }

  override fun parse(jp: JsonParser): ActivityList? {
    val instance = ActivityList()
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jp.currentToken() == null) {
      jp.nextToken()
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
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

  override fun parseField(activityList: ActivityList, fieldName: String, jp: JsonParser) {
    if ("activityList" == fieldName) {
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        val activitys = ArrayList<ActivityInfo>()
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          val activityInfo = activityInfoMapper.parse(jp)
          activitys.add(activityInfo)
        }
        activityList.activityInfoList = activitys
      } else {
        // A value that is not an array, such as null, yields an empty list.
        activityList.activityInfoList = ArrayList()
      }
    }
  }

  override fun serialize(activityList: ActivityList, jg: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.writeStartObject()
    }
    if (activityList.activityInfoList != null) {
      jg.writeFieldName("activityList")
      jg.writeStartArray()
      for (activityInfo in activityList.activityInfoList!!) {
        if (activityInfo != null) {
          activityInfoMapper.serialize(activityInfo, jg, true)
        }
      }
      jg.writeEndArray()
    }
    if (writeStartAndEnd) {
      jg.writeEndObject()
    }
  }
}
