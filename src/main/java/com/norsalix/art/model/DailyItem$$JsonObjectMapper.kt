package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper

import f2.d_2
import f2.g_2
import f2.j_2

// LoganSquare finds this mapper by its class name.
class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {

  override fun parse(jp: g_2): DailyItem? {
    val instance = DailyItem()
    if (jp.e() == null) {
      jp.K()
    }
    if (jp.e() != j_2.START_OBJECT) {
      jp.L()
      // Input that is not a JSON object yields null instead of a DailyItem.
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

  /**
   * The JSON key "id" fills key. Names must match exactly, and unknown keys are ignored, so fields
   * left out keep their constructor defaults.
   */
  override fun parseField(o: DailyItem, fieldName: String, jp: g_2) {
    if ("brief" == fieldName) {
      o.brief = jp.I()
    } else if ("date_info" == fieldName) {
      o.dateInfo = jp.I()
    } else if ("description" == fieldName) {
      o.description = jp.I()
    } else if ("itemTotal" == fieldName) {
      o.itemTotal = jp.y()
    } else if ("id" == fieldName) {
      o.key = jp.I()
    } else if ("layout" == fieldName) {
      o.layout = jp.y()
    } else if ("tag" == fieldName) {
      o.tag = jp.y()
    } else if ("title" == fieldName) {
      o.title = jp.I()
    }
  }

  override fun serialize(o: DailyItem, jg: d_2, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jg.y()
    }
    if (o.brief != null) {
      jg.G("brief", o.brief)
    }
    if (o.dateInfo != null) {
      jg.G("date_info", o.dateInfo)
    }
    if (o.description != null) {
      jg.G("description", o.description)
    }
    // Int fields are always written, even when they are 0. Strings are written only when non-null.
    // key goes out as "id" to match parseField.
    jg.w(o.itemTotal, "itemTotal")
    if (o.key != null) {
      jg.G("id", o.key)
    }
    jg.w(o.layout, "layout")
    jg.w(o.tag, "tag")
    if (o.title != null) {
      jg.G("title", o.title)
    }
    if (writeStartAndEnd) {
      jg.e()
    }
  }
}
