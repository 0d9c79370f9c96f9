package com.sk.benepia.viewmodels

import app.model.AppPassData
import app.model.AuthMenuData
import app.model.AuthSettingCheckData
import app.model.AuthStateData
import app.model.BenepiaDialogData
import app.model.BottomSheetState
import app.model.BrandDetailPageState
import app.model.CaptureImageData
import app.model.FileInfoData
import app.model.FilterBottomSheetState
import app.model.IntentData
import app.model.KeyPadData
import app.model.MyLocationShopData
import app.model.PushSchemeData
import app.model.SnackBarData2
import app.model.SslErrorData
import app.model.UrlWithPostData
import app.model.WidgetData
import com.sk.benepia.ServerState
import app.walk.WalkDialogType
import footer.FooterCloseCallback

/**
 * Sealed, so a when expression over ViewAction must cover every subclass or have an else branch.
 * Adding an action breaks compilation at each such exhaustive when until it is handled. The
 * no-argument actions are singletons with no state.
 */
sealed class ViewAction {

    /* no args actions */
    object Acknowledge: ViewAction()

    object Cancel: ViewAction()

    object Close: ViewAction()

    object Pause: ViewAction()

    object Wait: ViewAction()

    object WindowClose: ViewAction()

    /* args actions */
    data class InitWebViewFragment(val position: Int): ViewAction()

    /**
     * Data class actions compare by their fields, so two actions of the same type with equal
     * arguments are equal to each other.
     */
    data class SelectPage(val index: Int): ViewAction()

    data class MenuAllClose(val isStable: Boolean): ViewAction()

    data class LoadUrl(val url: String): ViewAction()

    /**
     * Elements are typed Any?, so entries may be null or of any type, and receivers must check
     * each one before using it.
     */
    data class Init(val gnbMnuLists: List<Any?>): ViewAction()

    data class StartBrowser(val url: String): ViewAction() // External Browser 실행

    data class GetRemoteDecision(val remoteDecision: ServerState): ViewAction()

    data class StartActivity(val intentData: IntentData): ViewAction()

    data class SetGnbPage(val info: MoveEvent): ViewAction()

    data class InitAlert(val alertResult: ScreenType): ViewAction()

    data class LinkResultType(val linkResult: NavigationEvent): ViewAction()  // 링크 타입 결과

    data class ImageDownBase64(val data: String): ViewAction()

    data class ShowSnackBar(val data: SnackBarData2): ViewAction()

    data class AdvertisingIdSetting(val callback: String): ViewAction()

    data class LocationPermissionCheck(val type: String?): ViewAction()

    data class AuthSettingCheck(val data: AuthSettingCheckData): ViewAction()

    data class MediaScanFile(val path: String): ViewAction()

    data class FooterSetCloseCallback(val footerCloseCallback: FooterCloseCallback): ViewAction()

    data class ShowWalkDialog(val type: WalkDialogType): ViewAction()

    data class PushNotiSchemeResultData(val pushSchemeData: PushSchemeData): ViewAction()

    data class PushPopup(val urlWithPostData: UrlWithPostData): ViewAction()

    data class ProgressStatusData(val action: Boolean): ViewAction()

    data class CheckMarketingPopup(val callback: String): ViewAction()

    data class WebCustomViewOrientation(val webCustomViewOrientation: Int): ViewAction()

    data class ImageShare(val url: String?): ViewAction()

    data class LoadParentWebView(val url: String): ViewAction()

    data class ShowSslAlertDialog(val sslErrorData: SslErrorData): ViewAction()

    /**
     * 파일 선택 이벤트 따른 처리
     */
    data class FileChooserProcess(val captureImageData: CaptureImageData): ViewAction()

    /**
     * - 인증수단 관련하여 이동처리하는 액션
     */
    data class CustomerAuthShow(val type: String): ViewAction()                                                 // 인증 수단 화면을 띄우는 작업
    data class ShowAuthMenu(val authMenuData: AuthMenuData, val certYn: String): ViewAction()                   // 인증 수단 화면을 띄우는 작업
    data class AppIdPassData(val appPassData: AppPassData): ViewAction()
    data class AuthMenuInit(val data: AuthStateData): ViewAction()
    /**
     * This has the same two fields as ShowAuthMenu, so only the class tells the receiver which
     * step to run.
     */
    data class CheckPreviousAuthMenu(val authMenuData: AuthMenuData, val certYn: String): ViewAction()          // 이전의 인증 수단의 유무를 체크하는 작업
    data class AuthTimeSave(val authMenuData: AuthMenuData): ViewAction()
    data class MyLocationShopAction(val myLocationShopData: MyLocationShopData): ViewAction()                   // 내 위치 근처 매장 찾기 페이지의 이벤트 처리
    data class BrandDetailAction(val brandDetailPageState: BrandDetailPageState): ViewAction()                  // 브랜드 상세 페이지 이벤트 처리

    data class ScreenBrightness(val isScreen: Boolean): ViewAction()                                            // 화면 밝기 수동으로 조절

    /**
     * Both values are nullable, so the receiver must handle a missing visibility and a missing
     * delay separately.
     */
    data class NavigationState(val visibility: Int?, val delayTime: Long?): ViewAction()

    data class StatusBarBackgroundState(val state: Boolean): ViewAction()                                       // StatusBar Background Show 상태 값

    data class ShowBenepiaDialog(val dialogData: BenepiaDialogData): ViewAction()                               // 다이얼로그를 띄우기 위한 액션

    data class GoBrandDetailBarcode(val params: Map<*, *>?): ViewAction()                                       // 바코드 사용 가능한 브랜드로 이동

    /**
     * MyMenuAction, BenefitFriendAction, MyGalmeNexAction and FindContractsAction all wrap a
     * FindContractsEvent. The wrapper class alone decides which handler applies.
     */
    data class MyMenuAction(val myMenuAction: FindContractsEvent): ViewAction()                                 // 나의 메뉴

    data class BenefitFriendAction(val benefitFriendAction: FindContractsEvent): ViewAction()                   // 혜택을 함께 받을 수 있는 분들이에요

    data class MyGalmeNexAction(val myGalmeNexAction: FindContractsEvent): ViewAction()                     // 우리 동네 찾기

    data class FindContractsAction(val findContractsAction: FindContractsEvent): ViewAction()                   // 새롭게 추가할 점포 찾기 버튼 클릭 이벤트

    data class UpdateBrggState(val state: Int): ViewAction()               // Brgg Widget에 따른 작업

    data class AppCloseSchemeAction(val action: String): ViewAction()      // 앱 종료를 위한 스킴 응답

    data class WidgetAction(val widgetData: WidgetData): ViewAction()

    /**
     * The callback defaults to null, so callers may leave it out. The file info may also be null,
     * and the receiver must handle either being absent.
     */
    data class FileDownInfoData(val fileInfoData: FileInfoData?, val callback: String? = null): ViewAction()     // 파일 다운로드 받기

    data class UpdateBottomSheet(val state: BottomSheetState): ViewAction()

    data class UpdateFilterBottomSheet(val state: FilterBottomSheetState): ViewAction()

    data class KeyPadController(val keyPadData: KeyPadData): ViewAction()

}
