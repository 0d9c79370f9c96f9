package widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget.BenepiaGlanceWidget

/** Redraws every placed home-screen widget, e.g. after sign-in changes what it shows. */
object WidgetUpdater {
    suspend fun update(context: Context) {
        GlanceAppWidgetManager(context).getGlanceIds(BenepiaGlanceWidget::class.java)
            .forEach { BenepiaGlanceWidget.refresh(context, it) }
    }
}
