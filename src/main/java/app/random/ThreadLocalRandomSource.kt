package app.random

import java.util.Random

/**
 * Random source that keeps a separate [java.util.Random] for each thread.
 */
class ThreadLocalRandomSource : BaseRandomSource() {
    private val randomHolder = RandomHolder()
    override val random: Random
        get() = randomHolder.get()!!

    class RandomHolder : ThreadLocal<Random?>() {
        /**
         * Runs once per thread on its first get, so each thread creates its own Random.
         */
        override fun initialValue(): Random {
            return Random()
        }
    }

}
