package app.menu

/** Told when a slide menu hides or shows. */
interface MenuCloseCallback {
    fun onHide()
    fun onShow()
}
