/*
 * Does nothing when invoked, wherever a no-argument callback is required.
 */
package com.sk.benepia.ui

internal object NoOpAction : () -> Unit by {}
