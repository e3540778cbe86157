package app.random

import java.util.Random

internal class PlatformRandom : RandomSource() {
    // Supplies the java.util.Random this generator delegates to
    private val storage = ThreadLocalRandomStore()

    /**
     * Fetched from storage on every access rather than cached in a field.
     */
    override val random: Random
        get() = storage.get()
}
