/*
 * Another no-argument callback whose invocation has no effect at all.
 */
package com.sk.benepia.ui

internal object NoOpAction3 : () -> Unit by {}
