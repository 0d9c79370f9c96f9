package platform

import app.random.RandomSource
import app.random.ThreadLocalRandomSource
import java.lang.reflect.Method

/**
 * Platform services whose best implementation depends on the runtime.
 */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Looked up by reflection: Throwable.addSuppressed may be missing on old runtimes.
        ADD_SUPPRESSED?.invoke(cause, exception)
    }

    open fun defaultRandom(): RandomSource = ThreadLocalRandomSource()

    private companion object {
        val ADD_SUPPRESSED: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
