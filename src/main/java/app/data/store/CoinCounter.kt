package app.data.store

import androidx.lifecycle.MutableLiveData
import app.contest.AppServices

/**
 * Coin balance under its own key; a new install starts with 200.
 */
class CoinCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_COIN_REMAIN"

    override val defaultCount: Int
        get() = 200

    /** The coin balance, the same LiveData as count. */
    val coins: MutableLiveData<Int>
        get() = count

    /** Stores the balance as given, as setCount. */
    fun saveCount(counter: Int) = setCount(counter)

    companion object {
        /** The one shared coin counter, the same instance as AppServices.coinCounter. */
        val store: CoinCounter
            get() = AppServices.coinCounter
    }
}
