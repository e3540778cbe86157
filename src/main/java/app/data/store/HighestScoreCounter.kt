/*
 * A BoosterCounter stored under PREF_KEY_HIGHEST_SCORE that starts at 0.
 */
package app.data.store

class HighestScoreCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_HIGHEST_SCORE"

    override val defaultCount: Int
        get() = 0
}
