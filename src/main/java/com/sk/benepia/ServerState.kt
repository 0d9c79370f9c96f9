/*
 * Server status: either normal operation or maintenance carrying a URL.
 */
package com.sk.benepia

sealed class ServerState {
    object Normal : ServerState()
    data class Maintenance(val url: String) : ServerState()
}
