package com.sk.benepia.widget.action

import android.content.Context
import launcher.AppLaunchUtil
import app.widget.BenepiaGlanceWidget
import w4.o_2
import x4.d_2
import z4.a_2

/**
 * 앱 열기 클릭 처리.
 *
 * - 위젯 갱신 후 앱을 실행한다(실행 인텐트는 [AppLaunchUtil] 사용).
 */
class OpenAppAction : a_2 {
    /**
     * The refresh call runs before startActivity. The parameters are not read at all.
     */
    override suspend fun a(
        context: Context,
        glanceId: o_2,
        parameters: d_2
    ) {
        // 1) 위젯 먼저 갱신
        BenepiaGlanceWidget().m(context, glanceId)

        // 2) 앱 실행
        context.startActivity(AppLaunchUtil.createLaunchIntent(context))
    }
}
