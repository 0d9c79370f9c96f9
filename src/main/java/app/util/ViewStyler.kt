package app.util

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 하단 결제/브랜드 항목 바인딩 어댑터: the data-binding layouts style their views through these.
 */
object ViewStyler {

    // 로고는 이미지 경로가 있을 때만 보인다. A wide logo (widYn "Y") fills its frame.
    @JvmStatic
    fun setLogoVisibility(view: ImageView, imgPath: String?, widYn: String?) {
        view.visibility = if (imgPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.scaleType = if (widYn == "Y") ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER
    }

    // 태그가 있는 브랜드만 배경색(bgCol)을 칠한다. A color that does not parse leaves the frame as it is.
    @JvmStatic
    fun setFrameBackground(view: ImageView, brdTag: String?, bgCol: String?) {
        if (brdTag.isNullOrEmpty() || bgCol.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        parseColor(bgCol)?.let { view.setBackgroundColor(it) }
    }

    // 태그 문구, 없으면 할인율(%)을 보여준다.
    @JvmStatic
    fun setPriceText(view: TextView, brdTag: String?, dscRate: String?, bgCol: String?) {
        val text = when {
            !brdTag.isNullOrEmpty() -> brdTag
            !dscRate.isNullOrEmpty() -> "$dscRate%"
            else -> ""
        }
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        parseColor(bgCol)?.let { view.setTextColor(it) }
    }

    @JvmStatic
    fun setUnderline(view: TextView, underline: Boolean) {
        view.paintFlags = if (underline) view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    private fun parseColor(color: String?): Int? = try {
        color?.let { Color.parseColor(if (it.startsWith("#")) it else "#$it") }
    } catch (e: IllegalArgumentException) {
        null
    }
}
