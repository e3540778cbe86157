package app.data.store

/**
 * Contest balance; it starts at zero until something adds to it.
 */
class ContestCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_CONTEST_REMAIN"

    override val defaultCount: Int
        get() = 0

    /**
     * Stores count as the contest balance, as setCount does.
     */
    fun save(count: Int) = setCount(count)
}
