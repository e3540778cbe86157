/*
 * Plain award value with a separate event id and jigsaw position, all fields defaulted.
 */
package com.grid.event.model

data class Award(
    var eventId: String = "",
    var jigsawPosition: Int = 0,
    var title: String = "",
    var imageUrl: String = "",
    var awardTime: Long = 0L
) {
}
