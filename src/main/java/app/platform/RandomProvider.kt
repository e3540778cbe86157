package app.platform

import app.random.AbstractRandom
import app.random.PlatformRandom

/**
 * Hands out the platform's default generator, which AbstractRandom's companion delegates to.
 */
class RandomProvider {
    fun defaultRandom(): AbstractRandom = PlatformRandom()

    companion object {
        val instance = RandomProvider()
    }
}
