/*
 * Draws a Glance app widget as a full-size background box holding a translucent rounded column. A
 * title bar comes first, followed by content picked from the HomeState subtype, and any state
 * other than Empty, NoBrand or Loaded leaves only the title bar. Loaded content is laid out by
 * widget size. SMALL fills the widget and centers a weighted brand grid above the banner, while
 * other sizes pad the grid with 13 dp spacers and add a quick-list row when that list has items.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import home.HomeState
import home.WidgetType

@Composable
fun widgetContent(state: HomeState, widgetType: WidgetType) {
    Box(
        GlanceModifier.fillMaxSize().appWidgetBackground(),
    ) {
        // Color takes ARGB, so alpha 0x99 is 153 of 255, about 60% opaque white. toInt is needed
        // because the literal is a Long above Int range.
        Column(
            GlanceModifier.fillMaxWidth().cornerRadius(26.dp).background(
                ColorProvider(Color(0x99FFFFFF.toInt())),
            ),
        ) {
            TitleBar(state = state, widgetType = widgetType)

            when (state) {
                is HomeState.Empty -> UnauthenticatedContent()
                is HomeState.NoBrand -> NoBrandContent(settingUrl = state.settingUrl)
                is HomeState.Loaded -> loadedContent(loaded = state, widgetType = widgetType)
                else -> Unit
            }
        }
    }
}

@Composable
private fun loadedContent(loaded: HomeState.Loaded, widgetType: WidgetType) {
    // Each chain below starts again from GlanceModifier; none builds on another.
    val modifier = GlanceModifier

    // For SMALL this column also fills the height, leaving free space for the inner grid's
    // defaultWeight to take. Other sizes wrap their height. Alpha 0xF7 is 247 of 255, nearly
    // opaque.
    Column(
        modifier.then(
            when (widgetType) {
                WidgetType.SMALL -> modifier.fillMaxSize()
                else -> modifier.fillMaxWidth()
            },
        ).background(
            ColorProvider(Color(0xF7ECECEC.toInt())),
        ),
    ) {
        // The alignment argument centers the grid vertically within SMALL's weighted space, and
        // other sizes start at the top.
        Column(
            modifier.fillMaxWidth()
                .then(
                    when (widgetType) {
                        // defaultWeight is the enclosing content lambda's ColumnScope, not that of the
                        // call it sits in.
                        WidgetType.SMALL -> modifier.defaultWeight()
                        else -> modifier
                    },
                ).background(
                    ColorProvider(Color(0xF7ECECEC.toInt())),
                ).padding(horizontal = 22.dp),
            if (widgetType == WidgetType.SMALL) Alignment.CenterVertically else Alignment.Top,
        ) {
            // Only non-SMALL layouts get 13 dp above and below the grid, and SMALL relies on
            // centering instead.
            if (widgetType != WidgetType.SMALL) {
                Spacer(
                    modifier.height(13.dp),
                )
            }
            BrandIconGrid(brands = loaded.brands)
            if (widgetType != WidgetType.SMALL) {
                Spacer(
                    modifier.height(13.dp),
                )
            }
        }

        // Both branches call EventBanner with the same arguments, and the branch only decides
        // whether the quick-list section follows.
        if (widgetType == WidgetType.SMALL) {
            EventBanner(loaded.banner, widgetType)
        } else {
            EventBanner(loaded.banner, widgetType)

            // An empty quickList skips the whole section, its background and both spacers, so no
            // blank 26 dp strip appears.
            if (loaded.quickList.isNotEmpty()) {
                Column(
                    modifier.fillMaxWidth().background(
                        ColorProvider(Color(0xF7ECECEC.toInt())),
                    ),
                ) {
                    Spacer(
                        modifier.height(13.dp),
                    )
                    QuickListRow(quickList = loaded.quickList)
                    Spacer(
                        modifier.height(13.dp),
                    )
                }
            }
        }
    }
}
