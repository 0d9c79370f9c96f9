/*
 * Provides two full-size, centered placeholder bodies for the widget that stack white 14sp text,
 * spacers and an add icon vertically. The sign-in body opens the app through the OpenAppAction
 * callback. The no-brand body opens the caller's settingUrl through WidgetActionMapper.forUrl.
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
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sk.benepia.R
import com.sk.benepia.widget.action.OpenAppAction
import com.sk.benepia.widget.action.WidgetActionMapper

// 로그인이 안됐을때
@Composable
fun UnauthenticatedContent() {

    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {

        // The 15dp top spacer sits inside a vertically centered column, so it moves the icon and
        // text slightly below true center.
        Spacer(modifier = GlanceModifier.height(15.dp))
        // Only this icon takes clicks; the text below has no action. The icon has no size
        // modifier, unlike the 45dp icon in NoBrandContent.
        Image(
            provider = ImageProvider(R.drawable.icon_widget_add),
            contentDescription = "아이콘",
            modifier = GlanceModifier.clickable(actionRunCallback<OpenAppAction>()),
        )
        Spacer(modifier = GlanceModifier.height(10.dp))
        // This label is plain text and does not open anything when tapped.
        Text(
            text = "버튼 페이지(로그인 화면)으로 이동",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 14.sp
            ), )

    }


}

// 아직 브랜드를 선택하지 않았을때
@Composable
fun NoBrandContent(settingUrl: String) {

    // Uses the same centered column layout as above, but puts the prompt text before the icon.
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        Text(
            text = "자주 사용할 브랜드를 선택해 주세요.",
            style = TextStyle(color = ColorProvider(Color.White), fontSize = 14.sp),
        )
        Spacer(modifier = GlanceModifier
            .height(15.dp))
        // The click target is the settingUrl passed in, mapped through WidgetActionMapper.forUrl
        // just like the TitleBar settings button.
        Image(
            provider = ImageProvider(R.drawable.icon_widget_add),
            contentDescription = "브랜드 추가",
            modifier = GlanceModifier
                .size(45.dp)
                .clickable(WidgetActionMapper.forUrl(settingUrl))
        )
        Spacer(modifier = GlanceModifier.height(10.dp))
        // Like the sign-in label, this text has no click action; only the icon above responds.
        Text(
            text = "브랜드 추가하기",
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 14.sp
            ),
            )

    }
}
