package app.event

/**
 * An app event handler handed to the HTML tag handler.
 */
interface AppEvent
