package state

/** How far the payment footer is opened; UNDEFINED until the first layout. */
enum class ExpandState {
    UNDEFINED,
    NORMAL,
    EXPAND
}
