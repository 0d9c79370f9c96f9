package app.widget

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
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
        provideContent {
            // Glance runs provideGlance once per session and an update() reaching a running session
            // only recomposes, so the load is keyed on the refresh count that refresh() raises.
            val data by produceState<HomeState>(HomeState.Loading, currentState(REFRESH_COUNT)) {
                value =
                    try {
                        // Any load failure renders the empty state instead of failing the widget.
                        WidgetLoader(context).loadWidgets()
                    } catch (e: Exception) {
                        HomeState.Empty
                    }
            }
            // For example, 249dp wide gives SMALL and 250dp gives NORMAL.
            val isNormal = LocalSize.current.width >= SMALL_WIDTH_DP
            val sizeMode = if (isNormal) WidgetType.NORMAL else WidgetType.SMALL
            widgetContent(data, sizeMode)
        }
    }

    companion object {
        private val SMALL_WIDTH_DP = 250.dp
        private val REFRESH_COUNT = intPreferencesKey("refresh_count")

        /** Loads the widget's data again, also while its session runs. */
        suspend fun refresh(context: Context, id: GlanceId) {
            updateAppWidgetState(context, id) { it[REFRESH_COUNT] = (it[REFRESH_COUNT] ?: 0) + 1 }
            BenepiaGlanceWidget().update(context, id)
        }
    }
}
