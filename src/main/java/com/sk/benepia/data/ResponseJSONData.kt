/*
 * Holds one decoded server response, shared by many kinds of reply. Moshi fills only the keys that
 * a given JSON body contains, so fields whose keys are absent keep their Kotlin defaults: null for
 * objects and lists, and an empty string or a set path for most strings. Constructor parameters
 * and body properties are both decoded. Only the constructor parameters count in the data-class
 * members (equals, hashCode, toString, copy). Every field is a var, so a decoded instance can be
 * changed by callers afterwards.
 */
package com.sk.benepia.data

import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.BrandECouponList
import com.sk.benepia.data.model.BrandEventList
import com.sk.benepia.data.model.BrdExtCpnLst
import com.sk.benepia.data.model.BrggBottomList
import com.sk.benepia.data.model.BrggIngStpLst
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.GnbMnuList
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.LeftMenuList
import com.sk.benepia.data.model.MobileSearchAdsKeywordVoList
import com.sk.benepia.data.model.MyBrandECouponList
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.MyGalmeNexMenuList
import com.sk.benepia.data.model.MyMembershipList
import com.sk.benepia.data.model.MyPageBeneFitBanner
import com.sk.benepia.data.model.MyPageBeneFitLetter
import com.sk.benepia.data.model.MyPageCouponList
import com.sk.benepia.data.model.MyPageCsCenterList
import com.sk.benepia.data.model.MyPageEventBannerList
import com.sk.benepia.data.model.MyPageHealthCareInfoList
import com.sk.benepia.data.model.MyPageMyComMenuList
import com.sk.benepia.data.model.MyPageOrderDeliveryCnt
import com.sk.benepia.data.model.MyPageTourOrdPrdList
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.PointList
import com.sk.benepia.data.model.RightBottomMenuList
import com.sk.benepia.data.model.RightMiddleMenuList
import com.sk.benepia.data.model.RightTopMenuList
import com.sk.benepia.data.model.ServiceList
import com.sk.benepia.data.model.ShopNotiPopInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.SnackBarData
import com.sk.benepia.data.model.StampEvtList
import com.sk.benepia.data.model.TrackingInfo
import com.sk.benepia.data.model.WidgetBannerInfo
import com.sk.benepia.data.model.WidgetList
import com.sk.benepia.data.model.WidgetQuickList
import com.sk.benepia.walk.model.BenefitStatus
import com.sk.benepia.walk.model.WalkFriendInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseJSONData(
    val id: String = "com.sk.benepia",
    var minVersion: String? = "",
    var maxVersion: String? = "",
    var autoLoginYn: String? = "",
    var loginPageURL: String? = "/login/appPasswd.bene",
    var autoLoginPageURL: String? = "/login/autoLoginProcess.bene",
    var introPageURL: String? = "/intro.bene",
    var bottomList: List<BottomList>? = null,
    var gatewayPageURL : String? = "",
    var renewalVersion : String? = "",
    var logoImgPath: String? = "",
    var gnbMnuList: List<GnbMnuList>? = null,
    var mobileSearchAdsKeywordVoList: List<MobileSearchAdsKeywordVoList>? = null,
    var topMnuList: List<RightTopMenuList>? = null,
    var topMnuTypeList: List<RightTopMenuList>? = null,
    var middleMnuList: List<RightMiddleMenuList>? = null,
    var bottomMnuList: List<RightBottomMenuList>? = null,
    var benefitLetter: MyPageBeneFitLetter? = null,
    var benefitBanner: MyPageBeneFitBanner? = null,
    var eventBannerList: List<MyPageEventBannerList>? = null,
    var myComMenuList: List<MyPageMyComMenuList>? = null,
    var csCenterList: List<MyPageCsCenterList>? = null,
    var leftMnuList:  List<LeftMenuList>? = null,
    var snackBarData: SnackBarData? = null,
    var mySvcList: List<ServiceList>? = null,
    var chgCpnListUrl : String? = "",
    var brggBottomList :  List<BrggBottomList>? = null,
){
    /**
     * These body properties are decoded and encoded by the generated adapter just like the
     * constructor ones. Because they sit outside the primary constructor, two instances that
     * differ only here still compare equal. copy() also leaves them at their defaults.
     */
    var appUpdVerChk: AppUpdVerChk?=null
    /**
     * The JSON key is "responseData", not "benefitStatus", so server payloads and any code that
     * serializes this class must use that name.
     */
    @Json(name = "responseData") var benefitStatus: BenefitStatus?=null
    var pointList: List<PointList>? = null
    /**
     * Any response that carries a key named "list" is decoded as WalkFriendInfo elements. Its
     * items must fit that model whatever the endpoint, or decoding of the whole response fails.
     */
    var list: List<WalkFriendInfo>? =null
    var listRightMnuTourOrdPrd: List<MyPageTourOrdPrdList>? =null
    /**
     * The widget lists and the banner object below are independent fields. A response may fill any
     * subset of them, and the rest stay null.
     */
    var widgetList: List<WidgetList>? =null
    var widgetQuickList: List<WidgetQuickList>? =null
    var healthcareInfoList: List<MyPageHealthCareInfoList>? =null
    var mypageCouponList: List<MyPageCouponList>? =null
    var widgetBannerInfo: WidgetBannerInfo? =null
    var shopNotiPopInfo: ShopNotiPopInfo? =null
    var myEcpnList: List<MyBrandECouponList>? =null
    var myMbsList: List<MyMembershipList>? =null
    var brandEcpList: List<BrandECouponList>? =null
    var dnBrggCpn: DnBrggCpn? =null
    var myBrggCpn: MyBrggCpn? =null
    var brggIngStpLst: List<BrggIngStpLst>? =null
    var brdExtCpnLst: List<BrdExtCpnLst>? =null
    var galmeNexMnuList: List<MyGalmeNexMenuList>? =null
    var brandEvent: List<BrandEventList>? =null
    var stampEvtList: List<StampEvtList>? =null
    var shopPaymentInfo: ShopPayment? =null
    var introBrand: IntroBrand? =null
    var onlineMallInfo: OnlineMallInfo? =null
    var trackingInfo: TrackingInfo? =null
    var orderDeliveryCnt: MyPageOrderDeliveryCnt? =null

    //splash
    var splashImgUrl : String? =""
    /**
     * Like most scalar fields here it is a String. A numeric value arrives as text, and callers
     * must parse it themselves.
     */
    var loaTm : String? = ""
    var linkYn : String? = ""
    var linkUrl : String? = ""

    /**
     * The relative path is used only when the response omits allSearchUrl; an empty string sent by
     * the server replaces it.
     */
    var allSearchUrl  : String? = "/disp/allSearch.bene"
    var appAuthTokenKey  : String? = ""
    var newAuthTokenKey  : String? = ""
    var likeCnt  : String? = ""
    var ordCnt  : String? = ""
    var cpnCnt  : String? = ""
    var qstCnt  : String? = ""
    var qstUrl  : String? = ""
    var anceCnt  : String? = ""
    var myEcpnCnt  : String? = ""
    var ctgryUrl  : String? = ""
    var backgroundImgUrl  : String? = ""
    var contentsImgUrl  : String? = ""
    var desc  : String? = ""
    var bioIdYn   : String? = ""
    var shopPmtYn   : String? = ""
    var welfYn  : String? = ""
    var moreEcpnUrl  : String? = ""
    var favoriteYn  : String? = ""
    var eCpnPath  : String? = ""
    var mbrNm  : String? = ""
    var loginId  : String? = ""
    var shcrtCnt  : String? = ""
    var point  : String? = ""
    /**
     * Unlike the other strings, this default is a non-empty message. A response without cuPoint
     * therefore carries that text instead of a blank.
     */
    var cuPoint  : String? = "포인트조회 오류"
    var pointDisp  : String? = ""
    var shopOrdPrice  : String? = ""
     var myMbsCnt  : String? = ""
     /**
      * galmeNexDspYn and galmeNexDispYn are separate JSON keys, and each is filled only from
      * its own spelling.
      */
     var galmeNexDspYn  : String? = ""
     var bacordNo  : String? = ""
     var addInfoUrl  : String? = ""
     /**
      * success is a String, not a Boolean, so checks compare text values.
      */
     var success  : String? = ""
     var failCnt  : String? = ""
     var galmeNexUrl  : String? = ""
     var settingUrl  : String? = ""
     var ecpnUrl  : String? = ""
     var ecpnCnt  : String? = ""
     var winYn  : String? = ""
     var mbsMappingYn  : String? = ""
     var brdInfoTyp  : String? = ""
     var widYn  : String? = ""
     var onlineYn  : String? = ""
     var restUserNotiYn  : String? = ""
     var dpNm  : String? = ""
     var dpLink  : String? = ""
     var brdId  : String? = ""
     var linkTyp  : String? = ""
     var popTyp  : String? = ""
     var popData  : String? = ""
     var dpOnedayYn  : String? = ""
     var dpContsDataNo  : String? = ""
     var fastBuyUrl  : String? = ""
     var orderUrl  : String? = ""
     var brdMbsCnt  : String? = ""
     var shopNotiPopYn  : String? = ""
     var pointDispYn  : String? = ""

     var memberId : String? = ""
     /**
      * The friend counts default to 0 when absent, but an explicit null makes them null.
      * Arithmetic on them needs a null check.
      */
     var nowFriendCount : Int? = 0
     var maxFriendCount: Int? = 0
     var result : String? = ""
     var msg : String? = ""
     var url : String? = ""
     var isMember : String? = ""
     var walkDay : String? = ""
     var walkCnt : Int? = 0
     var HasNewMessage : String? = ""
     var inviteImageUrl : String? = ""
     var inviteText : String? = ""
     var src : String? = ""
     var pnt : Int? = 0
     var nPayUrl : String? = ""
     var bizcoId : String? = ""
     /**
      * This count is an Int, while related counts such as brggStpEvCnt are Strings. The server
      * must send each in a form its adapter accepts.
      */
     var myBrggCpnCnt : Int? = 0
    /**
     * The URL fields from here on are stored as sent. Whether they are relative or absolute
     * depends on the server, since nothing here resolves them.
     */
    var mainYn : String? = ""
    var loginGatewayUrl: String? = ""
    var mainPageUrl: String? = ""
    var brggBottomYn : String? = ""
    var infoAlert : String? = ""
    var brggStpEvCnt : String? = ""
    var brggTabUseYn : String? = ""
    var matomoIdentifier : String? = ""
    var infoBenepia : String? = ""
    var brggStpUrl  : String? = ""
    var dispMsg : String? = ""
    var pntCnvAgrPopYn : String? = ""
    var cnvPsbPnt : String? = ""
    var walkPoint : String? = ""
    var latelyViewCnt : String? = ""
    var myOrderCanceCnt : String? = ""
    var reviewCnt : String? = ""
    var mypageCouponCnt : String? = ""
    var myEcpnExpPeriod : String? = ""
    var healthcareMainUrl : String? = ""
    var healthcareHstUrl : String? = ""
    var healthcareJoinUrl : String? = ""
    var bannerUrl : String? = ""
    var bannerTxt1 : String? = ""
    var bannerTxt2 : String? = ""
    var mbrAbleYn : String? = ""
    var healthcareTermInfo : String? = ""
    var healthcareMemDispYn : String? = ""
    var mbrGrp : String? = ""
    var dispYn: String? = ""
    var displayNm : String? = ""
    var tourLeisureCustomerYn : String? = ""
    var tourOrdPageUri : String? = ""
    /**
     * totalCnt is numeric, unlike the String-typed cnt fields above. A non-numeric value for it
     * fails decoding of the whole response.
     */
    var totalCnt : Int? = 0
    var galmeNexDispYn : String? = ""
    var healthcareNotyTxt : String? = ""
    var addAccumPntYn : String? = ""
    var lotteCustYn : String? = ""
    var custCoCd : String? = ""
    var lotteAuthPopupUseYn : String? = ""
    var tourMainUrl : String? = ""
    var custCoCdAuthPopUseYn : String? = ""
    var shortUrl : String? = ""
    /**
     * giftSentCount is an Int, but ecpnGiftSentCnt right below is a String, so the two counts are
     * read in different ways.
     */
    var giftSentCount : Int? = 0
    var ecpnGiftSentCnt : String? = ""
    /**
     * chkCertYn, like the other Yn fields, is a free-form String. Any value other than the
     * expected flags passes decoding unchanged.
     */
    var chkCertYn : String? = ""
}
