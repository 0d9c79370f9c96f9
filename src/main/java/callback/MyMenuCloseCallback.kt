package callback

/** Told when the my-page panel opens or closes. */
interface MyMenuCloseCallback {
    fun onMyMenuClosed()
    fun onMyMenuOpened()
}
