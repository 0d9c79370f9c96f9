package app.home

import app.util.ScrollState

/** Tells a nested web view whether the app bar above it is in a given state. */
interface AppBarStateProvider {
    fun isInState(state: ScrollState): Boolean
}
