package com.sk.benepia.viewmodels

/**
 * One value posted through LiveData, wrapped so MainViewModel2's pages, menus and alerts each
 * carry their own event object.
 */
class Event<out T>(val content: T)
