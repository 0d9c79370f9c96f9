package footer

/** Told when the footer hides or shows. */
interface FooterCloseCallback {
    fun onHide()
    fun onShow()
}
