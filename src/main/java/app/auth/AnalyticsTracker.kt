/*
 * Copies fields of a ResponseJSONData into analytics SDKs. reportUserProperties sends the non-null
 * trackingInfo custom dimensions to Firebase as user properties. initZalvitra decrypts the member
 * ID, logs the member into Zalvitra with a profile map, and then sets the push consent flags. Both
 * functions log any Exception with the caller's method name instead of rethrowing it.
 */
package app.auth

import android.content.Context
import app.util.AesStringCipher
import app.util.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.sk.benepia.data.ResponseJSONData
import io.zalvitra.message.Zalvitra

/** Firebase Analytics 사용자 속성 및 Zalvitra 회원 정보 동기화. */
object AnalyticsTracker {

    /** trackingInfo 의 custDim_* 값 중 null 이 아닌 것을 Firebase 사용자 속성으로 등록한다. */
    fun ResponseJSONData.reportUserProperties(context: Context) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // When trackingInfo is null, no user property is set.
            trackingInfo?.let { tracking ->
                val properties = listOf(
                    "custDim_Sex" to tracking.custDimSex,
                    "custDim_Age" to tracking.custDimAge,
                    "custDim_Company" to tracking.custDimCompany,
                    "custDim_CompanyType" to tracking.custDimCompanyType,
                    "custDim_Userid" to tracking.custDimUserid,
                    "custDim_LifeType" to tracking.custDimLifeType,
                )
                for ((name, value) in properties) {
                    // Null values are skipped, so only the dimensions that are present are sent.
                    if (value != null) {
                        firebaseAnalytics.setUserProperty(name, value)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TokenErrorLogger.getCallerMethodName(this), e)
        }
    }

    /** Zalvitra SDK 에 회원 정보와 infoBenepia·infoAlert 플래그를 전달한다. 회원 ID 는 복호화 후 공백을 제거해 사용. */
    fun ResponseJSONData.initZalvitra(context: Context) {
        try {
            // Every whitespace character is removed, not only the ends: " ab c " becomes "abc". A
            // null decrypt result stays null.
            val originMemberId = AesStringCipher.decryptAes(context, memberId)
                ?.filter { !it.isWhitespace() }
            // Without an instance the function returns before any consent flag is set.
            val zalvitra = Zalvitra.getInstance() ?: return
            // A null or empty ID skips the login and the member map, but the consent flags below
            // are still set.
            if (!originMemberId.isNullOrEmpty()) {
                zalvitra.setServiceLoginAsync(originMemberId)
                zalvitra.setMember(
                    mapOf(
                        "id" to originMemberId,
                        "grade" to "",
                        "gender" to (trackingInfo?.custDimSex ?: ""),
                        "age" to (trackingInfo?.custDimAge ?: ""),
                        "type" to "",
                        "vendorCd" to (custCoCd ?: ""),
                        "point" to (point ?: ""),
                    )
                )
            }
            // isYes ignores case, so "y" gives true and null gives false.
            zalvitra.setAgreedPushAdvertisingAsync(StringUtils.isYes(infoBenepia))
            zalvitra.setAgreedPushAsync(StringUtils.isYes(infoAlert))
            zalvitra.setAgreedPushNightAsync(false)
        } catch (e: Exception) {
            AppLogger.error(TokenErrorLogger.getCallerMethodName(this), e)
        }
    }
}
