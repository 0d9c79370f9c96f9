/*
 * Draws the widget's 36dp top bar from a HomeState as one row: a logo, a clickable label, an
 * optional settings button and a refresh button. The state picks the click targets. Loaded
 * supplies both a settings URL and a shopping URL, NoBrand supplies only a settings URL, and every
 * other state supplies neither. URLs become click actions through WidgetActionMapper.forUrl, while
 * the fallbacks run the OpenAppAction and RefreshAction callbacks.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sk.benepia.R
import home.HomeState
import home.WidgetType
import com.sk.benepia.widget.action.OpenAppAction
import com.sk.benepia.widget.action.WidgetActionMapper
import com.sk.benepia.widget.action.RefreshAction

@Composable
fun TitleBar(
    state: HomeState,
    widgetType: WidgetType,
) {
    // Only Loaded and NoBrand carry settingUrl; any other state gives null, which leaves the
    // settings button out of the row.
    val setting: String? = when (state) {
        is HomeState.Loaded -> state.settingUrl
        is HomeState.NoBrand -> state.settingUrl
        else -> null
    }

    // Only Loaded carries galmeNexUrl; for every other state the label's click falls back to
    // opening the app.
    val shopping: String? = (state as? HomeState.Loaded)?.galmeNexUrl
    val isTransparent: Boolean = state is HomeState.Empty

    // Only start padding is set here, because each right-hand button adds its own 15dp end
    // padding.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(36.dp)
            .background(ImageProvider(R.drawable.background_box_widget_top))
            .padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null contentDescription marks the logo as decorative for accessibility.
        Image(
            provider = ImageProvider(R.drawable.ic_bd_benepia),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp)
        )

        // The 8dp gap separates logo and label. The label takes all leftover width through
        // defaultWeight, which pushes the buttons to the right edge.
        Spacer(modifier = GlanceModifier.width(8.dp))

        // Content
        Text(
            text = "바로가게 >",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp
            ),
            modifier = GlanceModifier.defaultWeight().clickable(
                if (shopping != null) WidgetActionMapper.forUrl(shopping)
                else actionRunCallback<OpenAppAction>()
            )
        )

        // 설정
        if (setting != null)
            // This box is rendered only when setting is non-null, so in NoBrand and Loaded states
            // the row holds two buttons, and otherwise only refresh.
            Box(
                modifier = GlanceModifier
                    .size(36.dp)
                    .padding(end = 15.dp)
                    .clickable(WidgetActionMapper.forUrl(setting)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.icon_widget_setting),
                    contentDescription = "설정 아이콘"
                )
            }

        // 새로고침
        Box(
            modifier = GlanceModifier
                .size(36.dp)
                .padding(end = 15.dp)
                .clickable(actionRunCallback<RefreshAction>()),
            contentAlignment = Alignment.Center
        ) {
            // The refresh button is shown in every state and always runs the RefreshAction
            // callback, whatever the URLs are.
            Image(
                provider = ImageProvider(R.drawable.icon_widget_refresh),
                contentDescription = "새로고침 아이콘"
            )
        }

    }
}
