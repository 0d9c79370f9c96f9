package com.sk.benepia.widget

import app.widget.BenepiaGlanceWidget
import y4.c0_2
import y4.y_2

/**
 * 위젯 진입점.
 *
 * - 실제 위젯 렌더링은 [BenepiaGlanceWidget]에 위임한다.
 */
class BenepiaWidgetProvider : c0_2() {
    /**
     * A new BenepiaGlanceWidget is created on every call. No instance is kept by the provider.
     */
    override fun c(): y_2 = BenepiaGlanceWidget()
}
