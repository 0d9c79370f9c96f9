package com.sk.benepia.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * 아무 동작도 하지 않는 ActionCallback.
 *
 * 매핑되지 않는 linkType이 내려오면 클릭을 무시하는 데 사용된다.
 */
class NoOpAction : ActionCallback {
    /**
     * Returning without work leaves the widget and app untouched, so unmapped clicks are absorbed.
     */
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // 의도적으로 아무 동작도 하지 않는다.
    }
}
