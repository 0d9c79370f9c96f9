package main

/** The host of the popup stack, which hides its footer while a popup is on top. */
interface ApiEvent {
    fun setFooterVisible(visible: Boolean)
}
