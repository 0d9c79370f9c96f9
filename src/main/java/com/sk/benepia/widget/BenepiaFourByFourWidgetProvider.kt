package com.sk.benepia.widget

import app.widget.BenepiaGlanceWidget
import y4.c0_2
import y4.y_2

/**
 * 4×4 사이즈 위젯 진입점.
 *
 * [BenepiaWidgetProvider]와 동일한 [BenepiaGlanceWidget]을 사용한다.
 */
class BenepiaFourByFourWidgetProvider : c0_2() {
    /**
     * Returns the same widget class as BenepiaWidgetProvider, so both sizes share one rendering
     * path.
     */
    override fun c(): y_2 = BenepiaGlanceWidget()
}
