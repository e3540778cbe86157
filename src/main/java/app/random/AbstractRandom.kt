package app.random

import app.platform.RandomProvider
import java.io.Serializable

public abstract class AbstractRandom {
    /**
     * Returns an Int made of the specified number of random bits.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random Int.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a random Int between 0 (inclusive) and the specified [until] value (exclusive).
     */
    public abstract fun nextInt(until: Int): Int

    /**
     * Returns a random Int between the specified [from] value (inclusive) and [until] value
     * (exclusive).
     *
     * @param from The lower boundary value (inclusive), from which random numbers are taken.
     * @param until The upper boundary value (exclusive), up to which random numbers are taken.
     */
    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        // Can overflow: from = Int.MIN_VALUE, until = Int.MAX_VALUE wraps n to -1.
        val n = until - from

        // MIN_VALUE means a width of exactly 2^31, e.g. from = -1, until = Int.MAX_VALUE, which
        // takes 31 bits.
        if (n > 0 || n == Integer.MIN_VALUE) {
            // A power-of-two width can be filled directly with random bits
            if ((n and -n) == n) {
                // Example: n = 8 gives bitCount 3, so nextBits returns 0..7.
                val bitCount = 31 - Integer.numberOfLeadingZeros(n)
                return from + nextBits(bitCount)
            }

            // Reject values from the incomplete last block to keep the result uniform
            while (true) {
                // The shift drops the sign bit, leaving 0..2^31-1.
                val bits = nextInt().ushr(1)
                val result = bits % n
                // The sum overflows to negative only when bits is in the final partial block of n
                // values.
                if (bits - result + (n - 1) >= 0) {
                    return from + result
                }
            }
        } else {
            // The width overflowed Int, so draw until a value falls inside the range
            while (true) {
                val rnd = nextInt()
                // The width exceeds 2^31 here, so each draw lands in range with probability above
                // one half.
                if (from <= rnd && rnd < until) {
                    return rnd
                }
            }
        }
    }

    public companion object Default : AbstractRandom(), Serializable {
        /** The platform generator all calls are delegated to. */
        private val platformImpl: AbstractRandom = RandomProvider.instance.defaultRandom()

        /**
         * Serialization stores SerializedRandom, whose readResolve maps back to this companion
         * singleton.
         */
        private fun writeReplace(): Any = SerializedRandom

        override fun nextBits(bitCount: Int): Int = platformImpl.nextBits(bitCount)
        override fun nextInt(): Int = platformImpl.nextInt()
        override fun nextInt(until: Int): Int = platformImpl.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = platformImpl.nextInt(from, until)

        private object SerializedRandom : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = AbstractRandom
        }
    }
}
