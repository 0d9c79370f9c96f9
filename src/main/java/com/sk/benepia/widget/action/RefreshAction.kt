/*
 * Handles the refresh click by asking BenepiaGlanceWidget to redraw only the clicked widget.
 * Unlike OpenAppAction, it starts no activity and ignores the action parameters.
 */
package com.sk.benepia.widget.action

import android.content.Context
import app.widget.BenepiaGlanceWidget
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * 새로고침 클릭 처리.
 *
 * - 위젯만 갱신한다.
 */
class RefreshAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // 위젯만 갱신한다.
        BenepiaGlanceWidget.refresh(context, glanceId)
    }
}
