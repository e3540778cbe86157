/*
 * Holds reward text, with the image defaulting to the event_reward drawable.
 */
package app.event.ui

import com.board.free.number.match.puzzle.game.R

data class RewardData(
    val title: String,
    val description: String,
    val button: String,
    val imageResId: Int = R.drawable.event_reward
)
