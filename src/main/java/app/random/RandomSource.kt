package app.random

import java.util.Random

/**
 * A generator that takes its values from a java.util.Random.
 */
internal abstract class RandomSource : AbstractRandom() {
    abstract val random: Random

    // The upper bitCount bits of a random Int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(until: Int): Int = random.nextInt(until)
}
