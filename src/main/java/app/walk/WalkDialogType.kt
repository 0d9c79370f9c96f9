package app.walk

/** Which permission dialog the step counter asks for (imported before as dialog.). */
enum class WalkDialogType {
    ActivityRecognition, Notification
}
