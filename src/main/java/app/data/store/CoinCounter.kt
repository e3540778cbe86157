package app.data.store

/**
 * Coin balance under its own key; a new install starts with 200.
 */
class CoinCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_COIN_REMAIN"

    override val defaultCount: Int
        get() = 200
}
