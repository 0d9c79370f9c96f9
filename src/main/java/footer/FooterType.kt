package footer

/** Which footer tab a click belongs to: the home tab or any other. */
enum class FooterType {
    HOME, ETC
}
