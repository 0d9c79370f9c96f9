package app.random

import java.util.Random

/**
 * Random source backed by a [java.util.Random] that subclasses supply.
 */
abstract class BaseRandomSource : RandomSource() {
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()

    override fun nextIntBound(bound: Int): Int = random.nextInt(bound)
}
