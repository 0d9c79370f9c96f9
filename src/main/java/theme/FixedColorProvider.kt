/*
 * ColorProvider that returns its stored color no matter which context is passed in.
 */
package theme

import android.content.Context
import androidx.compose.ui.graphics.Color

internal data class FixedColorProvider(
    val color: Color,
) : ColorProvider {

    override fun resolve(context: Context): Color {
        return color
    }
}
