package app.link

/** A host that can open an app link or URL handed to it (the main activity). */
interface LinkHandler {
    fun handleLink(url: String)
}
