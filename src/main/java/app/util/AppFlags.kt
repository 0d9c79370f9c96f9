package app.util

/** Process-wide flags the web bridge, the popup stack and the home tabs share. */
object AppFlags {
    // A GET popup was pushed; the next page finish in the web client consumes it.
    private var popupPending = false

    // The last bottom-navigation "hide" value a page sent.
    private var savedUrl: String? = null

    // The last scroll state a page asked for ("freeze").
    private var savedTitle: String? = null

    // The camera chooser of the ESG pages; no page turns it on in this app.
    private var esgMode = false

    @JvmStatic
    var hotDealReloaded = false

    @JvmStatic fun isPopupPending(): Boolean = popupPending
    @JvmStatic fun setPopupPending(pending: Boolean) { popupPending = pending }
    @JvmStatic fun getSavedUrl(): String? = savedUrl
    @JvmStatic fun setSavedUrl(url: String?) { savedUrl = url }
    @JvmStatic fun setSavedTitle(title: String?) { savedTitle = title }
    @JvmStatic fun isEsgMode(): Boolean = esgMode

    object LinkConstants {
        // Short links are made under the service's own address.
        @JvmStatic fun getSharePrefix(): String = ServerUrls.baseUrl() + "/link"
    }
}
