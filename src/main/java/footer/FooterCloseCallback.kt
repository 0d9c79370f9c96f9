package footer

/** Told when the footer hides or shows again. */
interface FooterCloseCallback {
    fun onHide()
    fun onShow()
}
