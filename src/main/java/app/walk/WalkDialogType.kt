package app.walk

/** Which permission dialog the step counter asks for. */
enum class WalkDialogType {
    ActivityRecognition, Notification
}
