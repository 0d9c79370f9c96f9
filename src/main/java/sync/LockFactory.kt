package sync

object LockFactory {
    /**
     * A fresh monitor object for synchronized blocks.
     */
    fun create(): Any = Any()
}
