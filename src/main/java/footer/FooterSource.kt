package footer

/** Which screen a footer belongs to: the main screen or a web popup. */
enum class FooterSource {
    MAIN, POPUP
}
