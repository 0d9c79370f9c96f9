/*
 * Sealed set of commands with their parameters: every variant but PushScheme names an Int target,
 * LoadUrl adds optional headers defaulting to null, and LoadUrl and Reload take resetScroll, false
 * unless given.
 */
package com.sk.benepia.viewmodels

sealed class WebCommand {

    data class LoadUrl(
        val target: Int,
        val url: String,
        val headers: Map<String, String>? = null,
        val resetScroll: Boolean = false
    ) : WebCommand()

    data class Reload(
        val target: Int,
        val url: String,
        val resetScroll: Boolean = false
    ) : WebCommand()

    data class SetPendingCallback(
        val target: Int,
        val callback: String
    ) : WebCommand()

    data class ResetScroll(
        val target: Int
    ) : WebCommand()

    data class RefreshError(
        val target: Int
    ) : WebCommand()

    data class PushScheme(
        val url: String
    ) : WebCommand()
}
