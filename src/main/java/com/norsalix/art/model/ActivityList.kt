/*
 * Holds the activity entries, which LoganSquare maps to the JSON key activityList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActivityList(
  @JsonField(name = ["activityList"])
  var activityInfoList: List<ActivityInfo> = ArrayList()
)
