package app.view

/** Whether this process shows the app's views; the step service's process marks itself inactive. */
class ViewItem private constructor() {
    @Volatile
    var isActive: Boolean = true
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }

    companion object {
        private val instance = ViewItem()

        @JvmStatic
        fun getInstance(): ViewItem = instance
    }
}
