package com.sk.benepia.data.model

import com.sk.benepia.data.ResponseData
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time, and keys missing from the JSON keep the
 * defaults below. An explicit JSON null is accepted only by the String? and Int? fields, so
 * restUserNotiYn can end up null while pushToken cannot. Every field is var and can be changed in
 * place.
 */
@JsonClass(generateAdapter = true)
data class UserSessionInfo(
    var pushToken: String = "",     //푸시 토큰
    var userName: String = "",   //사용자 이름
    var loginID: String = "",     //로그인아이디

    var shcrtCnt: String = "",      // 장바구니
    var point: String = "",     //포인트
    var pointDisp: String = "",     //포인트 표시 제어함
    var shopOrdPrice: String = "",      //주문금액
    var myEcpnCnt: String = "",      //쿠폰
    var myMbsCnt: String = "",      //멤버스 쿠폰
    var galmeNexDspYn: String = "",   //바로쇼핑 표시 여부

    var isNeededUpdateMainHome: Boolean = false,
    var notifyStatus: Int? = 0,     //웹푸시 kill 된 경우 푸시클릭 시 상태값

    var myMenuGnbInfo: ResponseData? = null, // 마이메뉴 GNB 정보

    var restUserNotiYn: String? = "",   //휴면계정 동의여부
    var pointDispYn: String? = "",   //포인트 표시 제어
    var matomoIdentifier: String? = "",   //마토모 사용자 식별자
    var mbrId: String? = "",    //구성원 고유번호
    var custCoCd: String? = "",     //계열사 코드
    var lotteAuthPopupUseYn: String? = "",  //롯데멤버스 인증 팝업 표시 제어
    var isLottePinCodeShow: Boolean = false,    //롯데멤버스 팝업을 통해 인증을 완료하였음
    var appUpdatePopupBrandCheck: Boolean = false,  //새 버전 팝업 (브랜드공간) 사용자 연기 여부 기록
    var appUpdatePopupMyPageCheck: Boolean = false,  //새 버전 팝업 (마이페이지) 사용자 연기 여부 기록

    var isCustomerIdPassShow: Boolean = false,
    var isExternallyLaunched: Boolean = false,      //외부 링크 성공적으로 로그인 후 실행 여부
    var isMealCardShow: Boolean = false,

    var memberAuthUuid: String = "",    //간편 본인확인 인증 UUID
    var isSimpleAuthLogin: Boolean = false, //간편인증 로그인이 되었는 지 여부
    var isSimpleAuthIgnore: Boolean = false,

    // Session-only, never in the JSON: ResetSessionInfo clears the token, the GalmeNex popup marks a changed setting
    var appAuthTokenKey: String? = null,
    var galmeNexDspChanged: Boolean = false,
) {
    /** 로그인/토큰 저장 콜백의 값으로 갱신한 사본. Keys that are absent keep the current values. */
    fun updateLoginInfo(params: Map<String, String?>): UserSessionInfo = copy(
        appAuthTokenKey = params["appAuthTokenKey"] ?: appAuthTokenKey,
        loginID = params["loginID"] ?: loginID,
        userName = params["userName"] ?: userName,
        mbrId = params["mbrId"] ?: mbrId,
        custCoCd = params["custCoCd"] ?: custCoCd,
    )
}
