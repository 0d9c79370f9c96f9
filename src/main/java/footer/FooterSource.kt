package footer

/** Which screen a footer belongs to: the main page or a web popup. */
enum class FooterSource {
    MAIN,
    POPUP
}
