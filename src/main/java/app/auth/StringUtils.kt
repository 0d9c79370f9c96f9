package app.auth

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.util.ServerUrls
import com.sk.benepia.R
import java.net.URLDecoder

/**
 * 앱 전반에서 재사용되는 문자열 유틸리티 함수 모음.
 * - 문자열 처리: 하이라이트, URL 보정, 디코딩, 숫자 추출
 * - 조건 검사: 포함 여부, Y/N 판정, 플래그 집계
 * - UI 보조: TextAppearanceSpan 기반 SpannableString 생성·TextView 적용
 */
object StringUtils {
    // ═══════════════════════════════════════════════════════════════
    // 문자열 처리
    // ═══════════════════════════════════════════════════════════════
    /** 100 이상이면 99+ 표시, 숫자가 아니면 그대로 반환 */
    fun String.capBadgeCount(): String {
        // toInt throws on non-numbers and on values outside Int. So "100" becomes "99+", while
        // "abc" or "99999999999" come back unchanged.
        return try {
            if (this.toInt() > 99) "99+" else this
        } catch (_: Exception) {
            this
        }
    }

    /** 키워드 하이라이트 */
    fun String.highlightKeyword(keyword: String, @ColorInt color: Int): SpannableString {
        val spannable = SpannableString(this)
        if (keyword.isEmpty()) return spannable
        var startIndex = 0
        while (true) {
            val index = this.indexOf(keyword, startIndex)
            if (index == -1) break
            spannable.setSpan(
                ForegroundColorSpan(color),
                index,
                index + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Searching resumes after each match, so matches never overlap. For example, "aaa"
            // with keyword "aa" colours only index 0..2.
            startIndex = index + keyword.length
        }
        return spannable
    }

    /** 문자열 안에서 키워드가 처음 나오는 위치에 TextAppearanceSpan 적용 */
    fun String.highlightWithAppearance(
        keyword: String,
        context: Context,
        appearanceResId: Int = R.style.DscBarcodeCouponState,
    ): SpannableString {
        val spannable = SpannableString(this)
        val start = spannable.indexOf(keyword)
        // Only the first match is styled. With no match the text comes back without spans.
        if (start >= 0) {
            spannable.setSpan(
                TextAppearanceSpan(context, appearanceResId),
                start,
                start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    /** 상대 경로 앞에 기본 서버 URL 을 붙여 절대 URL 로 변환 */
    fun String.toAbsoluteUrl(): String {
        if (isHttpUrl()) return this
        return buildString {
            // "/a" and "a" both become baseUrl + "/a".
            if (this@toAbsoluteUrl.startsWith("/")) {
                append(ServerUrls.baseUrl())
            } else {
                append(ServerUrls.baseUrl()).append("/")
            }
            append(this@toAbsoluteUrl)
        }
    }

    /** 절대 URL 보정 (없으면 추가) */
    fun String.ensureAbsoluteUrl(): String =
        if (isHttpUrl()) this else this.toAbsoluteUrl()

    /** 문자열이 "Y" 인지 판정 (대소문자 무시) */
    fun isYes(value: String?): Boolean {
        // The nullable equals extension makes null give false instead of throwing.
        return value.equals("Y", ignoreCase = true)
    }

    /** isYes 의 부정 — "Y" 가 아닌 모든 값(null·빈 문자열·"N" 등)에 true. */
    fun isNotYes(value: String?): Boolean = !isYes(value)

    /** 목록 중 하나라도 포함하는지 체크 (null 이면 false) */
    fun String?.containsAny(list: List<String>): Boolean {
        if (this == null) return false
        // An empty list gives false. An empty string in the list matches any non-null receiver.
        return list.any { this.contains(it) }
    }

    /** 여러 플래그가 모두 Y 인지 */
    fun areAllYes(vararg strings: String): Boolean {
        // With no arguments this is true.
        return strings.all { isYes(it) }
    }

    /** MainHome URL여부 식별용 */
    fun String?.isMainHomeUrl(): Boolean {
        return this?.contains("/mainHome.bene") == true
    }

    /** EUC-KR 로 URL 디코딩 */
    fun String.decodeEucKr(): String {
        // Malformed %-escapes make URLDecoder throw IllegalArgumentException, and "+" decodes to a
        // space.
        return URLDecoder.decode(this, "EUC-KR")
    }

    /** 앱스토어 패키지명인지 확인 */
    fun String?.isAppStorePackage(): Boolean {
        if (this == null) return false
        return this in listOf(
            "com.skt.skaf.A000Z00040",
            "com.kt.olleh.storefront",
            "com.kt.olleh.istore",
            "com.lguplus.appstore",
            "android.lgt.appstore",
        )
    }

    /** 비어 있지 않을 때만 action 실행 */
    fun String.ifNotEmpty(action: (String) -> Unit) {
        if (isNotEmpty()) action(this)
    }

    /** http(s) 로 시작하는 URL 인지 */
    fun String.isHttpUrl(): Boolean = startsWith("http") || startsWith("https")

    /** 숫자만 추출하는 함수 */
    fun String.toDigitsOnly(): String {
        // "a1-2b3" becomes "123", and a string with no digits becomes "".
        return this.replace(Regex("\\D"), "")
    }

    // ═══════════════════════════════════════════════════════════════
    // UI 보조 함수
    // ═══════════════════════════════════════════════════════════════

    /** TextView + String.format + highlightWithAppearance 조합 적용 */
    fun TextView.setFormattedText(
        @StringRes resId: Int,
        arg: String,
        context: Context,
        @StyleRes appearanceResId: Int = R.style.DscBarcodeCouponTextFont,
    ) {
        val formatted = context.getString(resId, arg)
        // Only the first occurrence of arg in the formatted text is styled. If the template itself
        // contains arg before the placeholder, that earlier copy gets the style.
        this.text = formatted.highlightWithAppearance(
            keyword = arg,
            context = context,
            appearanceResId = appearanceResId,
        )
    }
}
