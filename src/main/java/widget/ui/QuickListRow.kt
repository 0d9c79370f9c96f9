/*
 * Renders quick-link names as one centered row of fixed-width, single-line black labels. Each
 * label opens the action that WidgetActionMapper builds for its item. Bar characters that cannot
 * be clicked separate the labels.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sk.benepia.widget.action.WidgetActionMapper
import home.QuickItem

@Composable
internal fun QuickListRow(quickList: List<QuickItem>) {
    // full-width, center-aligned horizontal chain; dividers between items
    Row(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalAlignment = Alignment.CenterVertically) {
        // An empty list draws an empty row; one item draws no separator, and n items draw n-1
        // separators.
        quickList.forEachIndexed { index, quick ->
            if (index > 0) {
                // The bar has 18dp of padding on each side, so each separator adds 36dp plus the
                // width of the bar glyph.
                Text(text = "|", style = TextStyle(color = ColorProvider(Color.Black), fontSize = TextUnit(13f, TextUnitType.Sp)), modifier = GlanceModifier.padding(horizontal = 18.dp))
            }
            // Every label takes 75dp whatever its text, so the labels line up evenly, and a name
            // too long for that width is cut to one line.
            Text(
                text = quick.displayName,
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = TextUnit(13f, TextUnitType.Sp),
                    textAlign = TextAlign.Center,
                ),
                modifier = GlanceModifier.width(75.dp).clickable(WidgetActionMapper.forItem(quick)),
                maxLines = 1,
            )
        }
    }
}
