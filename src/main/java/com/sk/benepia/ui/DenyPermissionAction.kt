/*
 * Answers any pending file chooser with null, then shows a short toast message.
 */
package com.sk.benepia.ui

import android.widget.Toast

internal class DenyPermissionAction(private val activity: MainActivity) : () -> Unit by {
    activity.filePathCallback?.onReceiveValue(null)
    Toast.makeText(activity, "권한이 없으면 사용하실 수 없습니다.", Toast.LENGTH_SHORT).show()
}
