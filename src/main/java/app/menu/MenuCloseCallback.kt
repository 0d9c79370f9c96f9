package app.menu

/** Told when a slide menu hides or shows (imported before as app.callback., menu., jf.). */
interface MenuCloseCallback {
    fun onHide()
    fun onShow()
}
