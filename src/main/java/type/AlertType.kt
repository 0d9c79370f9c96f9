package type

/** The splash's start alerts: a message to confirm, or a network error to retry. */
enum class AlertType {
    NORMAL, RETRY
}
