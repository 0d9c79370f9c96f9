package com.sk.benepia.widget.action

import app.util.ServerUrls
import home.BannerItem
import home.BrandItem
import home.QuickItem
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback

/**
 * 백엔드 데이터(linkType/linkUrl)를 위젯 클릭 Action으로 변환하는 매퍼.
 *
 * - "00", "01", "02" : linkUrl을 linkType=3으로 전달
 * - "04" : linkUrl을 linkType=4로 전달
 * - 그 외 : [NoOpAction]
 */
object WidgetActionMapper {

    /** URL을 linkType=0으로 여는 Action */
    fun forUrl(url: String): Action = makeLinkAction(url, 0)

    /**
     * linkType과 linkUrl을 조합하여 적절한 Action을 생성한다.
     */
    fun forButton(linkType: String?, linkUrl: String?): Action {
        // A null or unknown linkType maps to NoOpAction. A null linkUrl becomes "", which
        // WidgetLinkAction ignores on click.
        return when (linkType) {
            "00", "01", "02" -> makeLinkAction(linkUrl ?: "", 3)
            "04" -> makeLinkAction(linkUrl ?: "", 4)
            else -> actionRunCallback(
                NoOpAction::class.java,
                actionParametersOf()
            )
        }
    }

    /** URL과 linkType으로 [WidgetLinkAction]을 실행하는 Action 생성 */
    fun makeLinkAction(url: String, linkType: Int): Action = actionRunCallback(
        WidgetLinkAction::class.java,
        actionParametersOf(
            WidgetLinkAction.URL_KEY to url,
            WidgetLinkAction.LINK_TYPE_KEY to linkType,
        )
    )


    /** [QuickItem] 모델 대응 함수 */
    fun forItem(item:QuickItem): Action {
        val brandId = item.brandId
        // A non-empty brandId takes priority over linkType and is sent as the URL with link type
        // 1.
        if (!brandId.isNullOrEmpty()) return makeLinkAction(brandId, 1)
        return forButton(item.linkType, item.linkUrl)
    }

    /** [BrandItem] 모델 대응 함수 */
    fun forBrand(brand: BrandItem): Action {
        // For "U", linkUrl is appended to ServerUrls.baseUrl() and sent with link type -1.
        // Otherwise brandId is sent with link type 1.
        val (url, linkType) = if (brand.linkType == "U") {
            ServerUrls.baseUrl() + brand.linkUrl to -1
        } else {
            brand.brandId to 1
        }
        // Unlike makeLinkAction, this also passes barcodeYn as the keypad value.
        return actionRunCallback(
            WidgetLinkAction::class.java,
            actionParametersOf(
                WidgetLinkAction.URL_KEY to url,
                WidgetLinkAction.LINK_TYPE_KEY to linkType,
                WidgetLinkAction.KEYPAD_KEY to brand.barcodeYn,
            )
        )
    }

    /** [BannerItem] 모델 대응 함수 */
    fun forBanner(banner: BannerItem): Action {
        val brandId = banner.brandId
        // This follows the same brandId-first rule as forItem.
        if (!brandId.isNullOrEmpty()) return makeLinkAction(brandId, 1)
        return forButton(banner.linkType, banner.linkUrl)
    }
}
