/*
 * Lays out brand icons for a Glance widget as a grid of four-cell rows. BrandIconGrid works out
 * how many rows the list needs and gives each row its start offset. BrandIconRow then draws the
 * four cells that begin at that offset.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import com.sk.benepia.widget.action.WidgetActionMapper
import kotlin.math.ceil
import home.BrandItem

private val IconSize = 68.dp
private val ItemSpacing = 9.dp

// 브랜드 아이콘 4개 = 한 줄 고정
// brands 1~4개  → 1줄
// brands 5~8개  → 2줄
// brands 9~12개 → 3줄  ... 등 4의 배수당 1줄 증가
@Composable
internal fun BrandIconGrid(brands: List<BrandItem>) {
    // An empty list still gets one row of four blank cells, since ceil(0/4.0)=0 is raised to 1;
    // six brands give ceil(1.5)=2 rows.
    val rowCount = maxOf(ceil(brands.size / 4.0).toInt(), 1)
    Column(modifier = GlanceModifier.fillMaxWidth()) {
        repeat(rowCount) { rowIndex ->
            if (rowIndex > 0) Spacer(modifier = GlanceModifier.height(ItemSpacing))
            BrandIconRow(brands, rowIndex * 4)
        }
    }
}

// startIndex부터 4칸을 그리며, 브랜드가 없는 칸은 빈 칸으로 둠
@Composable
private fun BrandIconRow(items: List<BrandItem>, startIndex: Int) {
    Row(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        repeat(4) {
            // getOrNull turns indexes past the end of the list into blank cells, so the last row
            // keeps four equal slots; an item with no bitmap is also blank but keeps its slot.
            val item = items.getOrNull(startIndex + it)
            Box(modifier = GlanceModifier.defaultWeight().height(IconSize), contentAlignment = Alignment.Center) {
                if (item?.bitmap != null) {
                    Image(
                        provider = ImageProvider(item.bitmap),
                        contentDescription = item.brandId,
                        modifier = GlanceModifier.size(IconSize).clickable(WidgetActionMapper.forBrand(item)),
                    )
                }
            }
        }
    }
}
