/*
 * Cancels any pending file chooser with null, then opens app settings.
 */
package com.sk.benepia.ui

import app.util.AppUtils

internal class CancelFileChooserAction(private val activity: MainActivity) : () -> Unit by {
    activity.filePathCallback?.onReceiveValue(null)
    AppUtils.openAppSettings(activity)
}
