/*
 * Holds two composable lambdas under LoginTitleBarSingletons: an edit icon at 20dp and a refresh
 * icon at 18dp. Both are object vals, created once, so every caller shares the same instances.
 * Neither image carries a click action of its own.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size
import com.sk.benepia.R

internal object TitleBarSingletons {
    object LoginTitleBarSingletons {
        internal val editIconLambda: @Composable () -> Unit = {
            Image(
                provider = ImageProvider(R.drawable.widget_edit_btn),
                contentDescription = "편집",
                modifier = GlanceModifier.size(20.dp),
            )
        }

        internal val refreshButtonLambda: @Composable () -> Unit = {
            Image(
                provider = ImageProvider(R.drawable.widget_auth_btn),
                contentDescription = "새로고침",
                modifier = GlanceModifier.size(18.dp),
            )
        }
    }
}
