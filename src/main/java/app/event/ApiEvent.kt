package app.event

/**
 * An API event; property stores key values by its string form.
 */
interface ApiEvent
