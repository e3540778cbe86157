/*
 * Holds the leaderboard entries, which LoganSquare maps to and from the JSON key leaderboard.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ContestList(
  @JsonField(name = ["leaderboard"])
  var contestInfoList: List<ContestInfo> = ArrayList()
)
