package theme

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Gives the color to use under the given context's configuration.
 */
interface ColorProvider {
    fun resolve(context: Context): Color
}
