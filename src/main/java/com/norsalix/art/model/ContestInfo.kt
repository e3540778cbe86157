/*
 * Holds one leaderboard entry. avatarIndex is not a JSON field, so entries read from JSON keep 0,
 * while local ones built by the three-argument constructor carry an avatar.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.board.free.number.match.puzzle.game.R

@JsonObject
data class ContestInfo(
  @JsonField(name = ["username"])
  var userName: String = "",

  @JsonField(name = ["photoUrl"])
  var photoUrl: String = "",

  @JsonField(name = ["score"])
  var score: Int = 0,

  var avatarIndex: Int = 0
) {

  /**
   * A local entry (the user) with no photo URL; avatar is the avatarIndex.
   */
  constructor(userName: String, score: Int, avatar: Int) : this(userName, "", score, avatar)

  /**
   * Only entries with a nonzero avatarIndex count as the user, so every entry parsed from JSON
   * reads false.
   */
  val isUser: Boolean get() {
    return avatarIndex != 0
  }

  /**
   * Joins the fields with commas, e.g. ContestInfo("player", 120, 3) gives player,,120,3.
   */
  override fun toString(): String {
    return "$userName,$photoUrl,$score,$avatarIndex"
  }

  companion object {
    fun getUserAvatar(index: Int): Int {
      return when (index) {
        1 -> R.drawable.avatar1;
        2 -> R.drawable.avatar2;
        3 -> R.drawable.avatar3;
        4 -> R.drawable.avatar4;
        5 -> R.drawable.avatar5;
        6 -> R.drawable.avatar6;
        7 -> R.drawable.avatar7;
        8 -> R.drawable.avatar8;
        9 -> R.drawable.avatar9;
        10 -> R.drawable.avatar10;
        else -> 0
      }
    }
  }
}
