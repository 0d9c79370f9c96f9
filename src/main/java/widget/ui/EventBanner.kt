/*
 * Draws a one-line, clickable event banner. Its background drawable is chosen by the banner's
 * color string and by the widget size. SMALL widgets get a 34dp bottom-strip background, and every
 * other type gets a 42dp button background inset 23dp on each side. A tap runs the action that
 * WidgetActionMapper builds for the banner.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sk.benepia.R
import com.sk.benepia.widget.action.WidgetActionMapper
import home.BannerItem
import home.WidgetType

// 색상별 하단 배경 drawable (SMALL 위젯용)
private val bottomBackgroundByColor = mapOf(
    "#fb4859" to R.drawable.background_box_widget_bottom_type1,
    "#ffa60a" to R.drawable.background_box_widget_bottom_type2,
    "#6e67ff" to R.drawable.background_box_widget_bottom_type3,
    "#00aa93" to R.drawable.background_box_widget_bottom_type4,
    "#2d96f6" to R.drawable.background_box_widget_bottom_type5,
)

// 색상별 버튼 배경 drawable (SMALL 외 위젯용)
private val buttonBackgroundByColor = mapOf(
    "#fb4859" to R.drawable.background_box_widget_btn_type1,
    "#ffa60a" to R.drawable.background_box_widget_btn_type2,
    "#6e67ff" to R.drawable.background_box_widget_btn_type3,
    "#00aa93" to R.drawable.background_box_widget_btn_type4,
    "#2d96f6" to R.drawable.background_box_widget_btn_type5,
)

// 배너가 없거나 문구가 비어 있으면 그리지 않음. 알 수 없는 색상은 type1 배경 사용
@Composable
internal fun EventBanner(banner: BannerItem?, widgetType: WidgetType) {
    if (banner == null || banner.displayName.isEmpty()) return
    val isSmall = widgetType == WidgetType.SMALL
    val bgDrawable = if (isSmall) {
        // The map keys are lowercase hex strings, so lowercasing lets "#FB4859" match type1; a
        // color in another format, such as one without the leading #, falls back to the default.
        bottomBackgroundByColor[banner.bgColor.lowercase()] ?: R.drawable.background_box_widget_bottom_type1
    } else {
        buttonBackgroundByColor[banner.bgColor.lowercase()] ?: R.drawable.background_box_widget_btn_type1
    }
    val sizeModifier = if (isSmall) {
        GlanceModifier.height(34.dp)
    } else {
        // The padding sits on the outer box, so the inner box, and with it the background and the
        // tap target, is narrowed by 23dp on each side.
        GlanceModifier.height(42.dp).padding(horizontal = 23.dp)
    }
    Box(modifier = GlanceModifier.fillMaxWidth().then(sizeModifier)) {
        // The inner box fills the sized outer box and carries both the background and the click,
        // so the whole visible banner is tappable.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .background(ImageProvider(bgDrawable))
                .clickable(WidgetActionMapper.forBanner(banner)),
            contentAlignment = Alignment.Center,
        ) {
            // White 14sp text is cut to one line, so the banner keeps its fixed height whatever
            // the length of the name.
            Text(
                text = banner.displayName,
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = TextUnit(14f, TextUnitType.Sp),
                    textAlign = TextAlign.Center,
                ),
                maxLines = 1,
            )
        }
    }
}
