package app.widget

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import home.HomeState
import home.WidgetType
import widget.ui.widgetContent

class BenepiaGlanceWidget : GlanceAppWidget() {
    /**
     * Exact makes LocalSize report the widget's actual current size.
     */
    override val sizeMode = androidx.glance.appwidget.SizeMode.Exact

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        val data =
            try {
                // Any load failure renders the empty state instead of failing the widget.
                WidgetLoader(context).loadWidgets()
            } catch (e: Exception) {
                HomeState.Empty
            }

        provideContent {
            // For example, 249dp wide gives SMALL and 250dp gives NORMAL.
            val isNormal = LocalSize.current.width >= SMALL_WIDTH_DP
            val sizeMode = if (isNormal) WidgetType.NORMAL else WidgetType.SMALL
            widgetContent(data, sizeMode)
        }
    }

    companion object {
        private val SMALL_WIDTH_DP = 250.dp
    }
}
