/*
 * Maps ContestInfo to and from a flat JSON object with photoUrl, score and username, leaving
 * avatarIndex out entirely. parse walks the object's fields and lets parseField set each known
 * one, ignoring the rest.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ContestInfo$$JsonObjectMapper` : JsonMapper<ContestInfo>() {

  override fun parse(jp: JsonParser): ContestInfo? {
    val instance = ContestInfo()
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
      // Skips nested values of unknown fields, so the next nextToken lands on a field name.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(contestInfo: ContestInfo, fieldName: String, jp: JsonParser) {
    if ("photoUrl" == fieldName) {
      // A JSON null yields no string here, so the property keeps its default empty string.
      jp.valueAsString?.let { contestInfo.photoUrl = it }
    } else if ("score" == fieldName) {
      // Jackson's valueAsInt turns a value it cannot convert into 0.
      contestInfo.score = jp.valueAsInt
    } else if ("username" == fieldName) {
      jp.valueAsString?.let { contestInfo.userName = it }
    }
  }

  override fun serialize(contestInfo: ContestInfo, jg: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.writeStartObject()
    }
    if (contestInfo.photoUrl != null) {
      jg.writeStringField("photoUrl", contestInfo.photoUrl)
    }
    jg.writeNumberField("score", contestInfo.score)
    if (contestInfo.userName != null) {
      jg.writeStringField("username", contestInfo.userName)
    }
    if (writeStartAndEnd) {
      jg.writeEndObject()
    }
  }
}
