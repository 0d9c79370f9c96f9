package app.listener

/**
 * Told when the text of a custom HTML tag is tapped.
 */
fun interface TagClickListener {
    fun onTagClick(tag: String, text: String)
}
