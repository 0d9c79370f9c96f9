/*
 * Provides the unauthenticated-state content as a single shared lambda: a prompt line, a 15dp gap,
 * and a 43×69dp image that runs the OpenAppAction callback when tapped.
 */
package widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sk.benepia.R
import com.sk.benepia.widget.action.OpenAppAction

object UnauthenticatedContentSingletons {
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column, which stacks
     * the text, spacer and image vertically; actionRunCallback passes the tap to OpenAppAction
     * instead of opening an activity directly.
     */
    internal val unauthenticatedLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "인증을 통해 더 쉽게 활용하세요!",
            style = TextStyle(
                color = ColorProvider(Color.Black),
                fontSize = TextUnit(14f, TextUnitType.Sp),
            ),
        )
        Spacer(modifier = GlanceModifier.height(15.dp))
        Image(
            provider = ImageProvider(R.drawable.widget_auth_img),
            contentDescription = "인증하기",
            modifier = GlanceModifier.size(width = 43.dp, height = 69.dp).clickable(
                actionRunCallback<OpenAppAction>()
            ),
        )
    }
}
