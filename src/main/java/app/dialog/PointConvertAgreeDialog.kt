/*
 * Shows a non-cancelable point-conversion notice with an agreement checkbox plus cancel, confirm
 * and close buttons. The constructor sets the layout, finds every view and styles the content
 * text, so the listener setters can be called directly after construction. Confirm forwards to the
 * caller's listener only when the box is checked and otherwise reveals the warning layout; cancel
 * hides the warning, dismisses and forwards.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sk.benepia.R
import app.util.AppUtils
import androidx.core.content.res.ResourcesCompat

class PointConvertAgreeDialog(private val context: Context) :
    Dialog(context, R.style.Theme_Dialog) {
    private val resources: Resources = context.getResources()
    private lateinit var typeface: Typeface
    private lateinit var cancelButton: Button
    private lateinit var confirmButton: Button
    private lateinit var agreeCheckBox: CheckBox
    private lateinit var contentText: TextView
    private lateinit var warningLayout: ConstraintLayout

    fun setCancelListener(listener: View.OnClickListener?) {
        cancelButton.setOnClickListener { view: View ->
            warningLayout.visibility = View.GONE
            dismiss()
            // A null listener just closes the dialog.
            listener?.onClick(view)
        }
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        confirmButton.setOnClickListener { view: View ->
            // Confirming requires the agreement box; otherwise show the warning
            if (!agreeCheckBox.isChecked()) {
                // The dialog stays open, so the user can check the box and press confirm again.
                warningLayout.visibility = View.VISIBLE
            } else {
                warningLayout.visibility = View.GONE
                dismiss()
                listener?.onClick(view)
            }
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(R.layout.dialog_cnv_pnt_noti)

        // The !! makes construction fail if the font resource cannot be loaded.
        this.typeface = ResourcesCompat.getFont(context, R.font.pretendard_bold_700)!!
        this.agreeCheckBox = findViewById<CheckBox>(R.id.dialogNotiCnvPntAgreeChk)
        this.cancelButton = findViewById<Button>(R.id.dialogNotiCnvPntCancelBtn)
        this.confirmButton = findViewById<Button>(R.id.dialogNotiCnvPntConfirmBtn)
        this.contentText = findViewById<TextView>(R.id.dialogNotiCnvPntContent)
        this.warningLayout = findViewById<ConstraintLayout>(R.id.dialogNotiCnvPntWarningLayout)

        // highlightText receives the content string, the bold typeface, null, an orange color span
        // and the two literal phrases to emphasize within that content.
        contentText.setText(
            AppUtils.highlightText(
                resources.getString(R.string.dialog_bdetail_agree_convert_point_content),
                this.typeface,
                null,
                ForegroundColorSpan(resources.getColor(R.color.orange_ff6d00)),
                "3일 후 사용 가능",
                "취소가 불가"
            )
        )

        // The close button dismisses without calling either the cancel or the confirm listener.
        findViewById<View>(R.id.dialogNotiCnvPntCloseBtn).setOnClickListener { v: View? ->
            dismiss()
        }
    }
}
