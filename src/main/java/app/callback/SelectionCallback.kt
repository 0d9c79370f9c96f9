package app.callback

/** Set on the friend menu by its host; the menu calls nothing on it yet. */
interface SelectionCallback
