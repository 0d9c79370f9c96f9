package home

/** The widget's layout size: SMALL under 250dp wide, NORMAL from there. */
enum class WidgetType {
    SMALL,
    NORMAL,
}
