package com.sk.benepia.widget.action

import android.content.Context
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.ui.MainActivity
import launcher.AppLaunchUtil
import launcher.AppRunState
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/**
 * 위젯의 범용 링크 처리 ActionCallback.
 *
 * actionParameters:
 * - [URL_KEY] : String. 이동할 링크 (비어 있으면 무시)
 * - [LINK_TYPE_KEY] : Int. 링크 종류 (기본값 0)
 * - [KEYPAD_KEY] : String. 키패드 값 (선택적)
 *
 * 앱 실행 상태([AppRunState])를 체크하여 새로 실행할지, 실행 중인 화면에 링크를 전달할지 결정한다.
 */
class WidgetLinkAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // A missing or empty URL ends the click with no effect.
        val url = parameters[URL_KEY]
        if (url.isNullOrEmpty()) return

        // A missing link type becomes 0 and a missing keypad becomes "", so all three extras below
        // are always set.
        val linkType = parameters[LINK_TYPE_KEY] ?: 0
        val keypad = parameters[KEYPAD_KEY] ?: ""

        when (AppLaunchUtil.getRunState(context)) {
            AppRunState.NOT_RUNNING -> {
                val intent = AppLaunchUtil.createLaunchIntent(context).apply {
                    // These extras hand the link to the freshly started app.
                    putExtra("intent_widget_link", url)
                    putExtra("intent_widget_link_type", linkType)
                    putExtra("intent_widget_keypad", keypad)
                }
                context.startActivity(intent)
            }

            AppRunState.RUNNING_MAIN -> {
                // 앱이 이미 실행 중이고 MainActivity가 활성화되어 있다면 해당 인스턴스를 사용하여 링크 열기
                val app = context.applicationContext as? BenepiaApplication
                // If the current activity is not MainActivity, no link opens, but the app is still
                // brought to the front.
                val activity = app?.currentActivity() as? MainActivity
                activity?.openLink(url, linkType, keypad)

                AppLaunchUtil.bringAppToFront(context)
            }

            // Another screen is in front, so the link is dropped and only the app comes forward.
            AppRunState.RUNNING_OTHER -> {
                AppLaunchUtil.bringAppToFront(context)
            }

            else -> Unit
        }
    }

    companion object {
        val URL_KEY = ActionParameters.Key<String>("url")
        val LINK_TYPE_KEY = ActionParameters.Key<Int>("link_type")
        val KEYPAD_KEY = ActionParameters.Key<String>("keypad")
    }
}
