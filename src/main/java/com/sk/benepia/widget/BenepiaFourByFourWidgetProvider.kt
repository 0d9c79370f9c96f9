/*
 * Serves the 4×4 widget size. Each read of glanceAppWidget returns a new BenepiaGlanceWidget, so
 * the receiver keeps no widget state.
 */
package com.sk.benepia.widget

import app.widget.BenepiaGlanceWidget
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * 4×4 사이즈 위젯 진입점.
 *
 * [BenepiaWidgetProvider]와 동일한 [BenepiaGlanceWidget]을 사용한다.
 */
class BenepiaFourByFourWidgetProvider : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget get() = BenepiaGlanceWidget()
}
