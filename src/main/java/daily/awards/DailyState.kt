package daily.awards

/**
 * Set when the home screen sends the player into today's daily challenge (the daily tab and its
 * board are opened together).
 */
object DailyState {
    @JvmField
    var isDailyChallenge = false
}
