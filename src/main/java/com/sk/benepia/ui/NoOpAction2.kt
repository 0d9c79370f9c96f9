/*
 * An empty no-argument callback that does nothing when it is invoked.
 */
package com.sk.benepia.ui

internal object NoOpAction2 : () -> Unit by {}
