package app.random

import app.platform.RandomProviders
import java.io.Serializable

/**
 * Source of random data.
 */
abstract class RandomSource {
    // Default instance; delegates to the platform's random source
    companion object DEFAULT : RandomSource(), Serializable {
        /**
         * Resolved once when the companion initializes. Every DEFAULT call delegates to this
         * instance.
         */
        private val r = RandomProviders.current.defaultRandom()

        override fun nextInt(): Int = r.nextInt()

        override fun nextIntBound(bound: Int): Int = r.nextIntBound(bound)
    }

    abstract fun nextInt(): Int
    abstract fun nextIntBound(bound: Int): Int
}
