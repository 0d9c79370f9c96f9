package com.sk.benepia.widget.action

import android.content.Context
import w4.o_2
import x4.d_2
import z4.a_2

/**
 * 아무 동작도 하지 않는 ActionCallback.
 *
 * 매핑되지 않는 linkType이 내려오면 클릭을 무시하는 데 사용된다.
 */
class NoOpAction : a_2 {
    /**
     * Returning without work leaves the widget and app untouched, so unmapped clicks are absorbed.
     */
    override suspend fun a(
        context: Context,
        glanceId: o_2,
        parameters: d_2
    ) {
        // 의도적으로 아무 동작도 하지 않는다.
    }
}
