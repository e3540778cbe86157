/*
 * Lazily creates one shared CoinCounter, with synchronized first-time initialization.
 */
package app.contest

import app.data.store.CoinCounter

object CoinCounterHolder {
    val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CoinCounter() }
}
