package callback

/** What the my-page panel asks of the bottom menu while it is open. */
interface MyMenuController {
    fun hideBottomMenu()
    fun showBottomMenu()
    fun resetBottomMenu()
}
