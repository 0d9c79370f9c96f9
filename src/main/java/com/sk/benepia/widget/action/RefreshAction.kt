package com.sk.benepia.widget.action

import android.content.Context
import app.widget.BenepiaGlanceWidget
import w4.o_2
import x4.d_2
import z4.a_2

/**
 * 새로고침 클릭 처리.
 *
 * - 위젯만 갱신한다.
 */
class RefreshAction : a_2 {
    /**
     * This is the same refresh as OpenAppAction, but nothing is launched and the parameters are
     * ignored.
     */
    override suspend fun a(
        context: Context,
        glanceId: o_2,
        parameters: d_2
    ) {
        // 위젯만 갱신한다.
        BenepiaGlanceWidget().m(context, glanceId)
    }
}
