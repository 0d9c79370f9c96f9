package app.util

/** One analytics sink for an event's category, action and label. */
interface Acceptor<T> {
    fun accept(category: T, action: T, label: T)
}
