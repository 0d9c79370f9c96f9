/*
 * Takes up to 16 card digits, keeping the real digits in cardNumber while the field shows a masked
 * copy with " - " after every four digits. Digits past the eighth are hidden in the shown text, so
 * onTextChanged cannot reread them and works out cardNumber from the edit itself. afterTextChanged
 * then rewrites the field from cardNumber under the isUpdating flag, so its own setText is not
 * treated as user input.
 */
package com.sk.benepia.ui.textview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.sk.benepia.R

class CardNumberEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr) {

    private var isUpdating = false
    private var cardNumber = ""

    val actualCardNumber: String
        get() = cardNumber

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        maxLines = 1
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundResource(R.drawable.background_card_number_et)
        setPadding(0,0,0,20)

        addTextChangedListener(object : TextWatcher {
            private var deletedText: CharSequence = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Keeps the removed characters so the deletion branch knows how many stored digits
                // to drop.
                deletedText = s?.subSequence(start, start + count) ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isUpdating) return

                val cleanInput = s.toString().filter { it.isDigit() }

                when {
                    before > 0 && count == 0 -> { // 삭제
                        val cleanDeleted = deletedText.filter { it != ' ' && it != '-' }
                        // Spaces and dashes are ignored, but each "•" counts as a digit; deleting
                        // only part of a separator still drops one digit.
                        cardNumber = cardNumber.dropLast(cleanDeleted.length.coerceAtLeast(1))
                    }

                    count > 0 -> { // 입력
                        val addedText = s.toString().substring(start, start + count)
                        val cleanAdded = addedText.filter { it.isDigit() }
                        // Up to eight stored digits, every visible digit is real and is reread;
                        // past that they are masked, so with "123456789" stored, typing 0 appends
                        // it to give "1234567890".
                        if (cardNumber.length > 8 && cleanInput.length > 8) {
                            // 8자리를 넘으면 새로 입력된 숫자만 덧붙임
                            cardNumber = (cardNumber + cleanAdded).take(16)
                        } else {
                            cardNumber = cleanInput.take(16)
                        }
                    }

                    else -> {
                        if (s.toString().isEmpty()) {
                            cardNumber = ""
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (isUpdating) return
                isUpdating = true
                val masked = maskCardNumber(cardNumber, cardNumber.length)
                setText(masked)
                setSelection(masked.length)
                isUpdating = false
            }
        })
    }

    private fun maskCardNumber(input: String, currentPos: Int): String {
        return buildString {
            input.forEachIndexed { index, char ->
                if (index == 4 || index == 8 || index == 12) {
                    append(" - ")
                }
                append(when {
                    // The newest digit stays visible only at positions 9 to 15; with 10 digits the
                    // field shows "1234 - 5678 - •0", and at 16 every digit after the eighth is
                    // masked.
                    index < 8 -> char
                    // 앞 8자리 뒤로는 방금 입력된 마지막 자리만 표시
                    index == currentPos - 1 && currentPos > 8 && currentPos < 16 -> char
                    else -> "•"
                })
            }
        }
    }

    // After a refused number the field starts over; otherwise new digits join the old ones.
    fun resetState() {
        // Clearing cardNumber first means the deletion that setText("") triggers drops nothing
        // from an already empty string.
        cardNumber = ""
        setText("")
    }
}
