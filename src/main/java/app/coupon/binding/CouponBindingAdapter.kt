/*
 * Binding adapters that fill coupon and discount views on a brand screen from its discount state,
 * setting visibility, formatted text and coloured or bold spans. Most methods branch the same way
 * on DiscountArea: a present myBrggCpn wins over shopPayment, and when neither is set several of
 * them leave the view untouched. Amount strings are grouped with "%,d" only after
 * AppUtils.isNumeric accepts them, and other strings are shown as they are. bindPriceText relies
 * on formatDate for its validity period line. No state is shared between calls, and each method
 * writes only the view passed in or children found inside it.
 */
package app.coupon.binding

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.StringUtils
import app.brand.BrandScreenState
import app.util.AppUtils
import com.sk.benepia.R
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.MyBrggCpn
import java.text.ParseException
import java.text.SimpleDateFormat

object CouponBindingAdapter {

    // 쿠폰 변경 버튼 표시 여부 설정
    @JvmStatic
    fun bindButtonVisibility(button: Button, data: BrandScreenState.DiscountArea) {
        // The else branch returns from the function, so with neither coupon nor payment info the
        // button keeps whatever visibility it had before.
        val isVisible = when {
            // myBrggCpn이 있는 경우: 쿠폰 URL만 있으면 표시
            data.myBrggCpn != null -> {
                !data.chgCpnListUrl.isNullOrEmpty()
            }
            // myBrggCpn이 없고 shopPayment가 있는 경우: 추가 조건 확인
            data.shopPayment != null -> {
                val hasChgCpnUrl = !data.chgCpnListUrl.isNullOrEmpty()
                val shopPaymentValue = data.shopPayment
                val pntCnvBrd = shopPaymentValue.pntCnvBrd

                // pntCnvBrd가 비어있거나 null인 경우 쿠폰 URL만 확인
                if (pntCnvBrd.isNullOrEmpty()) {
                    hasChgCpnUrl
                } else {
                    // The brand check ignores case, so "BlueMbrs" with a change-list URL shows the
                    // button, while any other non-empty brand value hides it even when the URL
                    // exists.
                    hasChgCpnUrl && (pntCnvBrd.lowercase() == "bluembrs")
                }
            }
            // 둘 다 없는 경우 visibility를 변경하지 않음
            else -> {
                return
            }
        }

        // isVisible 값에 따라 visibility 설정
        button.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 최대 할인가능 안내 표시 여부
    @JvmStatic
    fun bindMaxDscVisibility(view: View, cpn: DnBrggCpn?) {
        cpn?.let {
            val param = cpn.bcpnDnMaxDsc
            // Only the exact value "N" hides the view; null, empty or any other value such as "n"
            // or "5000" shows it, and a null coupon changes nothing.
            view.visibility = if (param.isNullOrEmpty() || cpn.bcpnDnMaxDsc != "N") View.VISIBLE else View.GONE
        }
    }

    // 최대 할인가능 버튼 텍스트 설정
    @JvmStatic
    fun bindDiscountText(button: Button, cpn: DnBrggCpn?) {
        cpn?.let {
            val param = cpn.bcpnDnMaxDsc
            // A numeric value is grouped, e.g. "15000" gives "15,000", so the button reads
            // "15,000" followed by dscPtrn and the suffix; a non-numeric or null value is used raw
            // or as empty.
            val formatValue = if (AppUtils.isNumeric(param ?: "")) {
                val number = param!!.toInt()
                "%,d".format(number)
            } else {
                param ?: ""
            }

            button.text = "$formatValue${cpn.dscPtrn} 할인쿠폰 받기"
        }
    }

    // 상품조건 및 유효기간 텍스트 설정
    @JvmStatic
    fun bindPriceText(textView: TextView, cpn: MyBrggCpn?) {
        cpn ?: return

        val minPrdPrc = cpn.minPrdPrc
        val maxDscAmt = cpn.maxDscAmt
        var formattedMinPrdPrc = ""
        var discountText = ""

        // 상품 가격 조건 텍스트 생성
        if (!minPrdPrc.isNullOrEmpty() && !maxDscAmt.isNullOrEmpty()) {
            val isNumericPrice = AppUtils.isNumeric(minPrdPrc) && AppUtils.isNumeric(maxDscAmt)
            formattedMinPrdPrc = if (isNumericPrice) {
                "%,d원 이상 결제 시".format(minPrdPrc.toInt())
            } else {
                "${cpn.minPrdPrc}원 이상 결제 시"
            }
            val formattedMaxDscAmt = if (isNumericPrice) "%,d".format(maxDscAmt.toInt()) else cpn.maxDscAmt
            discountText = "$formattedMinPrdPrc 최대 ${formattedMaxDscAmt}원 할인"
        }

        // 날짜 정보 추가
        val useAbleFrDt = cpn.useAbleFrDt
        val useAbleToDt = cpn.useAbleToDt
        var fullText = discountText

        // The validity period goes on a second line only when both dates are present, each passed
        // through formatDate.
        if (!useAbleFrDt.isNullOrEmpty() && !useAbleToDt.isNullOrEmpty()) {
            val formattedUseAbleFrDt = formatDate(useAbleFrDt)
            val formattedUseAbleToDt = formatDate(useAbleToDt)
            fullText += "\n$formattedUseAbleFrDt ~ $formattedUseAbleToDt"

            // 스팬 텍스트 생성
            val spannableString = SpannableStringBuilder(fullText)
            // When StringUtils.isYes accepts useLastdyYn, an orange "오늘만료" segment is appended
            // after a " | " separator, keeping its own colour span.
            if (StringUtils.isYes(cpn.useLastdyYn)) {
                val lastDayText = SpannableStringBuilder("오늘만료")
                lastDayText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff6c00")),
                    0,
                    lastDayText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.append(" | ").append(lastDayText)
            }

            // 결제 조건 부분만 강조
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#1b1b1b")),
                0,
                formattedMinPrdPrc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // These spans cover offsets 0 to formattedMinPrdPrc.length, which is the opening part
            // of discountText, so only the payment condition is dark and bold while the rest keeps
            // the view's default style.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                formattedMinPrdPrc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannableString // 텍스트 설정
        } else {
            // Without both dates the view shows only the payment-condition prefix, not
            // discountText, and it is empty when either amount was missing.
            textView.text = formattedMinPrdPrc
        }
    }

    // 할인 패턴 텍스트 설정
    @JvmStatic
    fun bindDscPtrnText(textView: TextView, cpn: MyBrggCpn?) {
        cpn ?: return

        val dscPtrnCd = cpn.dscPtrnCd
        // Code "1" shows a fixed amount, code "2" shows dscRt with a percent sign, and any other
        // code clears the text.
        val text = when (dscPtrnCd) {
            "1" -> {
                val dscAmt = cpn.dscAmt
                // A non-numeric amount is shown raw, and a null amount leaves an empty value
                // before "원".
                if (dscAmt.isNullOrEmpty() || !AppUtils.isNumeric(dscAmt)) {
                    "쿠폰할인  ${dscAmt ?: ""}원"
                } else {
                    "쿠폰할인  ${"%,d".format(dscAmt.toInt())}원"
                }
            }
            "2" -> "쿠폰할인  ${cpn.dscRt}%"
            else -> ""
        }
        textView.text = text
    }

    // Discount layout visibility
    @JvmStatic
    fun bindDiscountLayout(layoutDiscount: View, data: BrandScreenState.DiscountArea) {
        // Both child layouts are looked up inside the given view and are assumed to exist there.
        val layoutCouponDiscount: ConstraintLayout = layoutDiscount.findViewById(R.id.layoutCouponDiscount)
        val layoutDiscountBottom: ConstraintLayout = layoutDiscount.findViewById(R.id.layoutDiscountBottom)

        when {
            // 1. 쿠폰이 있는 경우
            data.myBrggCpn != null -> {
                layoutDiscount.visibility = View.VISIBLE
                layoutCouponDiscount.visibility = View.VISIBLE
                layoutDiscountBottom.visibility = View.VISIBLE
            }

            // 2. 쿠폰이 없고 결제 정보가 있는 경우
            data.shopPayment != null -> {
                val paymentInfo = data.shopPayment

                // A non-empty, non-"0" rate shows the block but hides the coupon part. Otherwise a
                // change-list URL with a brand other than "bluembrs" (a null brand counts as
                // other) shows the block without its bottom part. Visibilities not set in a branch
                // keep their previous values.
                if (paymentInfo.dscRate.isNullOrEmpty().not() && paymentInfo.dscRate != "0") {
                    layoutDiscount.visibility = View.VISIBLE
                    layoutCouponDiscount.visibility = View.GONE
                } else if (!data.chgCpnListUrl.isNullOrEmpty() && paymentInfo.pntCnvBrd?.lowercase() != "bluembrs") {
                    layoutDiscount.visibility = View.VISIBLE
                    layoutDiscountBottom.visibility = View.GONE
                } else {
                    layoutDiscount.visibility = View.GONE
                }
            }

            // 3. 둘 다 없는 경우
            else -> {
                layoutDiscount.visibility = View.GONE
            }
        }
    }

    // 최대 할인 적용 여부 설정
    @JvmStatic
    fun bindMaxDiscount(textView: TextView, data: BrandScreenState.DiscountArea) {
        when {
            data.myBrggCpn != null -> {
                // The "tvMaxDiscount" tag marks the view that takes the number text; every other
                // view bound here only has its visibility switched.
                if(textView.tag == "tvMaxDiscount") {
                    data.myBrggCpn.totDscTxt?.let {
                        textView.text = when {
                            // "15%" becomes "15", "0원" or "0" becomes empty, and text such as
                            // "3,000원" is kept; a null totDscTxt leaves the text unchanged.
                            it.contains("%") -> it.split("%").first()
                            it == "0원" || it == "0" -> ""
                            else -> it
                        }
                    }
                } else {
                    // Untagged views are shown only when the total discount text is a percentage,
                    // matching the number view that drops the "%".
                    textView.visibility = when {
                        data.myBrggCpn.totDscTxt?.contains("%") == true -> View.VISIBLE
                        else -> View.GONE
                    }
                }

            }
            // Payment info puts dscRate on the tagged view and makes any bound view visible; with
            // neither source the view is left alone.
            data.shopPayment != null -> {
                if(textView.tag == "tvMaxDiscount") {
                    textView.text = data.shopPayment.dscRate
                }
                textView.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    fun bindBrdDscRate(textView: TextView, data: BrandScreenState.DiscountArea) {
        val text = when {
            data.myBrggCpn != null -> {
                data.myBrggCpn.brdDscRt?.let {
                    // An empty or "0" rate clears the text, while "10" gives "매장결제 할인  10%".
                    if (it.isNullOrEmpty() || it == "0") "" else "매장결제 할인  $it%"
                } ?: ""
            }
            data.shopPayment != null -> {
                "매장결제 할인  ${data.shopPayment.dscRate}%"
            }
            else -> return // 아무 작업도 하지 않음
        }

        textView.text = text
    }

    // 매장결제 할인 가능 여부 설정
    @JvmStatic
    fun bindBrdDscVisibility(view: View, data: BrandScreenState.DiscountArea) {
        when {
            data.myBrggCpn != null -> {
                // A null, empty or "0" brdDscRt hides the view; any other rate shows it.
                view.visibility = data.myBrggCpn.brdDscRt?.let {
                    if (!it.isNullOrEmpty() && it != "0") View.VISIBLE else View.GONE
                } ?: View.GONE
            }
            data.shopPayment != null -> {
                view.visibility
            }
        }
    }

    /**
     * Converts a 14-digit yyyyMMddHHmmss timestamp into yy.MM.dd HH:mm using new formatters on
     * every call; on a ParseException it prints the trace and returns the input unchanged.
     */
    fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val outputFormat = SimpleDateFormat("yy.MM.dd HH:mm")
        return try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            inputDate
        }
    }
}
