package com.sk.benepia.widget

import app.widget.BenepiaGlanceWidget
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * 위젯 진입점.
 *
 * - 실제 위젯 렌더링은 [BenepiaGlanceWidget]에 위임한다.
 */
class BenepiaWidgetProvider : GlanceAppWidgetReceiver() {
    /**
     * A new BenepiaGlanceWidget is created on every call. No instance is kept by the provider.
     */
    override val glanceAppWidget: GlanceAppWidget get() = BenepiaGlanceWidget()
}
