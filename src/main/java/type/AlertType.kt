package type

/** How the splash screen answers a failed start-up call: a plain notice, or a retry-or-exit dialog. */
enum class AlertType {
    NORMAL,
    RETRY
}
