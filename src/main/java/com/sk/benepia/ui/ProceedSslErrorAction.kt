/*
 * Tells the SSL error's handler to proceed, and does nothing when there is no handler.
 */
package com.sk.benepia.ui

import app.model.SslErrorData

internal class ProceedSslErrorAction(private val data: SslErrorData) : () -> Unit by {
    data.handler?.proceed()
}
