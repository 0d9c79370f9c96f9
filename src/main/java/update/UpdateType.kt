package update

/** App update notice: must update, or may choose (imported before as app.update., common., type.). */
enum class UpdateType {
    REQUIRED_UPDATE, SELECTION_UPDATE
}
