/*
 * Builds one of several fixed-layout dialogs, chosen by an integer type, and routes its button
 * clicks to caller listeners. The constructor inflates the layout for the type and binds the
 * message, error-text and button views that type uses. Callers then set text and listeners and
 * show it. Setters either check the type or write through nullable views, so a call that does not
 * fit the type does nothing. Each click handler dismisses the dialog before running the caller's
 * listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.sk.benepia.R

// dialogType picks the layout: 0 permission, 1 push, 2/3 common notice, 4 dormant, 6/8 API error, 7 new common notice
class AppDialog(context: Context, private val dialogType: Int, theme: Int) : Dialog(context, theme) {

    /**
     * Bound only by types 2, 3 and 7; null otherwise, so setMessage skips it.
     */
    private var messageView: TextView? = null
    /**
     * Bound only by type 8.
     */
    private var apiErrorText: TextView? = null
    /**
     * Bound only by types 3 and 7, so setFirstButtonText does nothing for any other type.
     */
    private var firstButton: Button? = null
    /**
     * Bound by types 3, 6, 7 and 8.
     */
    private var secondButton: Button? = null

    /**
     * Every helper dismisses the dialog first and then forwards the clicked view to the caller's
     * listener, so the listener runs after dismissal has been requested.
     */
    companion object {
        fun onFirstButtonClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }

        fun onNewFirstButtonClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }

        fun onImageBackClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }

        fun onApiErrorClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }

        fun onSecondButtonClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }

        fun onSingleButtonClick(dlg: AppDialog, onDialogClickListener: View.OnClickListener, v: View?) {
            dlg.dismiss()
            onDialogClickListener.onClick(v)
        }
    }


    /**
     * Runs during construction, so the layout and view fields exist before any setter or show() is
     * called.
     */
    init {
        setupViews()
    }

    private fun setupViews() {
        // The no-title feature must be requested before content is set, and every layout branch
        // below calls setContentView afterwards. The transparent background removes the default
        // window frame colour.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (this.window != null) {
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Back press and outside touches do not close the dialog, so a button handler is the
        // normal way out.
        this.setCancelable(false)
        // A type with no branch, such as 5, sets no layout and leaves every view field null.
        when (dialogType) {
            0 -> {
                // Row 2 is hidden above Android 10 (API 29): SDK 30 gives GONE, while SDK 29 gives
                // VISIBLE.
                setContentView(R.layout.dialog_permission)
                (findViewById<View>(R.id.layoutPermissionRow2) as RelativeLayout).visibility =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) View.GONE
                    else View.VISIBLE

                // Must follow setContentView because it looks up the title views inside this
                // layout.
                colorPermissionTitles()
            }
            1 -> setContentView(R.layout.dialog_push_noti)
            2 -> {
                setContentView(R.layout.dialog_common_noti)
                messageView = this.findViewById<TextView>(R.id.tvMsg)

            }
            // Shares type 2's layout but also binds both buttons and forces the second one
            // visible, which type 2 leaves as the layout defines it.
            3 -> {
                setContentView(R.layout.dialog_common_noti)
                messageView = this.findViewById<TextView>(R.id.tvMsg)
                firstButton = this.findViewById<Button>(R.id.btn1)
                secondButton = this.findViewById<Button>(R.id.btn2)
                secondButton?.visibility = View.VISIBLE
            }
            4 -> setContentView(R.layout.dialog_dormant_noti)
            6 -> {
                setContentView(R.layout.dialog_api_error)
                // The confirm button is held as secondButton, so setSecondButtonText relabels it.
                // Type 6 shows the layout's network message; only type 8 binds the error text view.
                secondButton = this.findViewById<Button>(R.id.dialogApiErrorConfirm)
                secondButton?.visibility = View.VISIBLE
            }
            7 -> {
                setContentView(R.layout.dialog_new_common_noti)
                messageView = this.findViewById<TextView>(R.id.tvMsg)
                firstButton = this.findViewById<Button>(R.id.btn1)
                secondButton = this.findViewById<Button>(R.id.btn2)
                secondButton?.visibility = View.VISIBLE
            }
            8 -> {
                setContentView(R.layout.dialog_api_error)
                apiErrorText = this.findViewById<TextView>(R.id.dialogApiErrorText)
                secondButton = this.findViewById<Button>(R.id.dialogApiErrorConfirm)
                secondButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses the view and helper by type. Types 1 to 4 use btn1, types 6 and 8 use the API error
     * confirm button, and type 7 attaches the same listener to both btn1 and the image-back
     * layout. Type 0 matches no branch, so nothing is attached.
     */
    fun setPrimaryClickListener(onDialogClickListener: View.OnClickListener) {
        val dlg = this
        var layout: View? = null
        var listener: View.OnClickListener? = null
        when (dialogType) {
            1, 2, 3, 4 -> {
                layout = this.findViewById(R.id.btn1) as Button
                listener = View.OnClickListener { onFirstButtonClick(dlg, onDialogClickListener, it) }

            }
            6, 8 -> {
                layout = this.findViewById(R.id.dialogApiErrorConfirm) as Button
                listener = View.OnClickListener { onApiErrorClick(dlg, onDialogClickListener, it) }
            }
            7 -> {
                (findViewById(R.id.btn1) as Button).setOnClickListener { onNewFirstButtonClick(dlg, onDialogClickListener, it) }

                layout = this.findViewById(R.id.layoutNewCommonImgBack) as RelativeLayout
                listener = View.OnClickListener { onImageBackClick(dlg, onDialogClickListener, it) }
            }
        }
        layout?.let {
            it.setOnClickListener(listener)
        }
    }

    fun setSecondaryClickListener(onDialogClickListener: View.OnClickListener) {
        // Only types 1, 3, 4 and 7 get a btn2 click path; for 2, 6 and 8 this call does nothing.
        if (dialogType == 1 || dialogType == 7 || dialogType == 3 || dialogType == 4) {
            val dlg = this
            (this.findViewById(R.id.btn2) as Button).setOnClickListener { onSecondButtonClick(dlg, onDialogClickListener, it) }
        }
    }

    fun setSingleClickListener(onDialogClickListener: View.OnClickListener){
        // Only the permission layout, type 0, has the single btn button.
        if(dialogType == 0){
            val dlg = this
            (this.findViewById(R.id.btn) as Button).setOnClickListener { onSingleButtonClick(dlg, onDialogClickListener, it) }
        }
    }

    fun setFirstButtonText(text: String?) {
        firstButton?.text = text
    }

    fun setSecondButtonText(text: String?) {
        secondButton?.text = text
    }

    /**
     * Writes to whichever text view the type bound. No type binds both, and type 6 binds neither,
     * so type 6 ignores the message.
     */
    fun setMessage(message: String?) {
        messageView?.text = message
        apiErrorText?.text = message
    }

    // Greys out the part of each permission title that follows its first line break
    private fun colorPermissionTitles() {
        val ids = intArrayOf(
            R.id.tvPermissionTitleRow0,
            R.id.tvPermissionTitleRow1,
            R.id.tvPermissionTitleRow2,
            R.id.tvPermissionTitleRow3,
            R.id.tvPermissionTitleRow4,
            R.id.tvPermissionTitleRow5,
            R.id.tvPermissionTitleRow6
        )
        for (id in ids) {
            val tv = findViewById<TextView>(id)
            // Worked example: "Camera\nTake photos" gives newlineIndex 6 and length 18, so the
            // span covers indices 6 to 17, which is the break plus the second line. The span
            // starts at the indexOf result, so each title is expected to contain a line break.
            val newlineIndex = tv.text.toString().indexOf("\n")
            val string = SpannableStringBuilder(tv.text)
            string.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                newlineIndex,
                tv.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning the builder back replaces the plain text with the styled copy.
            tv.text = string
        }
    }
}
