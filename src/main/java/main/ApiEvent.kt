package main

/** The host of the popup stack, which shows and hides the footer of the brand popup that the stack names. */
interface ApiEvent {
    fun setFooterVisible(visible: Boolean)
}
