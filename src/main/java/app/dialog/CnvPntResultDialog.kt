/*
 * Builds a non-cancelable, untitled dialog over a transparent window. The constructor sets the
 * layout, finds the three views and fills in the default message. Callers then attach the two
 * button listeners, and may replace the text, before showing it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.sk.benepia.R

/**
 * The result of a point conversion: its message follows the result type unless setMessage gives
 * the server's text. Confirm and close both dismiss first, then call their listener.
 */
class CnvPntResultDialog(context: Context, resultType: ResultType) :
    Dialog(context, R.style.Theme_Dialog) {

    /**
     * Each result names the string resource the message starts with; init applies it, so a later
     * setMessage call overrides it.
     */
    enum class ResultType(val messageRes: Int) {
        RESULT_CONVERSION_SUCCESS(R.string.cnv_pnt_result_success),
        RESULT_CONVERSION_NEED_REGISTER(R.string.cnv_pnt_result_need_register),
        RESULT_CONVERSION_FAILED(R.string.cnv_pnt_result_failed)
    }

    private val messageView: TextView
    private val confirmButton: Button
    private val closeButton: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do nothing, so the dialog closes only through a button
        // whose listener has been set.
        setCancelable(false)
        setContentView(R.layout.dialog_cnv_pnt_result)
        // The lookups must follow setContentView; before it the views are not in the window.
        messageView = findViewById(R.id.dialogCnvPntResultMsg)
        confirmButton = findViewById(R.id.dialogCnvPntResultConfirm)
        closeButton = findViewById(R.id.dialogCnvPntResultClose)
        messageView.setText(resultType.messageRes)
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    /**
     * Each call replaces the button's earlier handler; the listener receives the tapped view after
     * the dialog is already dismissed.
     */
    fun setConfirmListener(listener: View.OnClickListener) {
        confirmButton.setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }

    fun setCloseListener(listener: View.OnClickListener) {
        closeButton.setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }
}
