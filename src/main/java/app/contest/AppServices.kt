package app.contest

import app.data.store.CoinCounter
import app.data.store.HammerCounter
import app.data.store.HighestScoreCounter
import app.data.store.HintCounter
import app.data.store.ShuffleCounter
import registry.CounterRegistry

/**
 * The game's counters: hints, hammers, shuffles, coins and the best score. Each is the shared
 * instance kept in CounterRegistry, the coins the one in CoinCounterHolder.
 */
object AppServices {
    val hintCounter: HintCounter
        get() = CounterRegistry.hintCounter.value

    val hammerCounter: HammerCounter
        get() = CounterRegistry.hammerCounter.value

    val shuffleCounter: ShuffleCounter
        get() = CounterRegistry.shuffleCounter.value

    val coinCounter: CoinCounter
        get() = CoinCounterHolder.lazyInstance

    val highestScoreCounter: HighestScoreCounter
        get() = CounterRegistry.highestScoreCounter.value

    /**
     * Adds value shuffles (the "gold" of PlaygroundViewModel.addGold). purchased tells a bought
     * grant from a game reward; both are added the same way. Returns false for a value of 0 or
     * less, which adds nothing.
     */
    fun addCount(value: Int, purchased: Boolean): Boolean {
        return shuffleCounter.addCount(value)
    }
}
