/*
 * Maps DailyItem to and from a flat JSON object of strings and integers, with id feeding key and
 * date_info feeding dateInfo. parse checks for an object and then walks its fields, leaving
 * parseField to match each name and ignore unknown ones.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {

  override fun parse(jp: JsonParser): DailyItem? {
    val instance = DailyItem()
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

  override fun parseField(o: DailyItem, fieldName: String, jp: JsonParser) {
    if ("brief" == fieldName) {
      o.brief = jp.valueAsString
    } else if ("date_info" == fieldName) {
      o.dateInfo = jp.valueAsString
    } else if ("description" == fieldName) {
      o.description = jp.valueAsString
    } else if ("itemTotal" == fieldName) {
      // Integer fields use Jackson's valueAsInt, which gives 0 for a value it cannot convert, such
      // as non-numeric text.
      o.itemTotal = jp.valueAsInt
    } else if ("id" == fieldName) {
      o.key = jp.valueAsString
    } else if ("layout" == fieldName) {
      o.layout = jp.valueAsInt
    } else if ("tag" == fieldName) {
      o.tag = jp.valueAsInt
    } else if ("title" == fieldName) {
      o.title = jp.valueAsString
    }
  }

  /**
   * The three integers are always written, while each string is written only when non-null.
   * Passing false for writeStartAndEnd lets a caller embed these fields in an object it has
   * already opened.
   */
  override fun serialize(o: DailyItem, jg: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.writeStartObject()
    }
    if (o.brief != null) {
      jg.writeStringField("brief", o.brief)
    }
    if (o.dateInfo != null) {
      jg.writeStringField("date_info", o.dateInfo)
    }
    if (o.description != null) {
      jg.writeStringField("description", o.description)
    }
    jg.writeNumberField("itemTotal", o.itemTotal)
    if (o.key != null) {
      jg.writeStringField("id", o.key)
    }
    jg.writeNumberField("layout", o.layout)
    jg.writeNumberField("tag", o.tag)
    if (o.title != null) {
      jg.writeStringField("title", o.title)
    }
    if (writeStartAndEnd) {
      jg.writeEndObject()
    }
  }
}
