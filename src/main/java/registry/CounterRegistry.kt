package registry

import app.data.store.HammerCounter
import app.data.store.HighestScoreCounter
import app.data.store.HintCounter
import app.data.store.ShuffleCounter

/**
 * Holds the one instance of each booster and score counter, each built on first use (the coins in
 * app.contest.CoinCounterHolder). Every reader (AppServices, the click listeners) goes through these, so
 * they all share one LiveData per counter.
 */
object CounterRegistry {
    @JvmField
    val hintCounter: Lazy<HintCounter> = lazy { HintCounter() }

    @JvmField
    val hammerCounter: Lazy<HammerCounter> = lazy { HammerCounter() }

    @JvmField
    val shuffleCounter: Lazy<ShuffleCounter> = lazy { ShuffleCounter() }

    @JvmField
    val highestScoreCounter: Lazy<HighestScoreCounter> = lazy { HighestScoreCounter() }
}
