package update

/** App update notice: must update, or may choose. */
enum class UpdateType {
    REQUIRED_UPDATE, SELECTION_UPDATE
}
