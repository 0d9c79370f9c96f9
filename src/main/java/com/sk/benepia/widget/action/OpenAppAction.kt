package com.sk.benepia.widget.action

import android.content.Context
import launcher.AppLaunchUtil
import app.widget.BenepiaGlanceWidget
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * 앱 열기 클릭 처리.
 *
 * - 위젯 갱신 후 앱을 실행한다(실행 인텐트는 [AppLaunchUtil] 사용).
 */
class OpenAppAction : ActionCallback {
    /**
     * The refresh call runs before startActivity. The parameters are not read at all.
     */
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // 1) 위젯 먼저 갱신
        BenepiaGlanceWidget.refresh(context, glanceId)

        // 2) 앱 실행
        context.startActivity(AppLaunchUtil.createLaunchIntent(context))
    }
}
