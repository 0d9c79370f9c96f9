/*
 * Builds a non-cancelable update prompt whose title, message and button row depend on the update
 * type and the bdVersion flag. Listeners and an optional title override are stored by setters and
 * read only once, in onCreate, so they must be set before the dialog is first shown. Both button
 * handlers dismiss first and then forward the click. Dismiss also drops the view binding, after
 * which getBinding throws.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.binding.UpdateInfoDialogBinding
import update.UpdateType
import com.sk.benepia.R

/**
 * The suppression covers the Resources.getColor(int) call used for the highlight colour.
 */
@Suppress("DEPRECATION")
class UpdateNoticeDialog(
    private val context: Context,
    private val type: UpdateType,
    private val bdVersion: Boolean
) : Dialog(context, R.style.Theme_Dialog) {

    private var primaryListener: View.OnClickListener? = null
    private var secondaryListener: View.OnClickListener? = null
    /**
     * Non-null only between onCreate and dismiss.
     */
    private var binding: UpdateInfoDialogBinding? = null
    private var titleText: String? = null

    fun setSecondaryClickListener(listener: View.OnClickListener?) {
        secondaryListener = listener
    }

    fun setPrimaryClickListener(listener: View.OnClickListener?) {
        primaryListener = listener
    }

    override fun dismiss() {
        super.dismiss()
        binding = null
    }

    private fun getBinding(): UpdateInfoDialogBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)

        binding = UpdateInfoDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(getBinding().root)
        applyUpdateType()
        bindClickListeners()
    }

    private fun applyUpdateType() {
        val resources = context.resources

        // Highlights the fix message within the notice text
        val spannable = SpannableStringBuilder().apply {
            // The fix string must occur inside this message; if it is missing, indexOf returns -1
            // and setSpan throws.
            append(resources.getString(R.string.dialog_update_info_msg2))

            val articleString = toString()
            val startIndex = articleString.indexOf(resources.getString(R.string.dialog_update_info_fix_msg2))

            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.orange_fe6d01)),
                startIndex,
                startIndex + resources.getString(R.string.dialog_update_info_fix_msg2).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        getBinding().dialogUpdateInfoContent1.text = spannable

        // Required updates show the single-button row and selection updates the two-button row;
        // bdVersion picks the title variant in either case.
        when (type) {
            UpdateType.REQUIRED_UPDATE -> {
                getBinding().requiredUpdateButtonContainer.visibility = View.VISIBLE
                getBinding().selectionUpdateButtonContainer.visibility = View.GONE
                if(bdVersion){
                    getBinding().dialogUpdateInfoTitle.text = resources.getString(R.string.dialog_required_update_info_title_bd)
                }else{
                    getBinding().dialogUpdateInfoTitle.text = resources.getString(R.string.dialog_required_update_info_title)
                }
                getBinding().dialogUpdateInfoContent1.text = resources.getString(R.string.dialog_required_update_info_msg1)
            }
            UpdateType.SELECTION_UPDATE -> {
                getBinding().requiredUpdateButtonContainer.visibility = View.GONE
                getBinding().selectionUpdateButtonContainer.visibility = View.VISIBLE
                if(bdVersion){
                    getBinding().dialogUpdateInfoTitle.text = resources.getString(R.string.dialog_selection_update_info_title_bd)
                }else{
                    getBinding().dialogUpdateInfoTitle.text = resources.getString(R.string.dialog_selection_update_info_title)
                }
                getBinding().dialogUpdateInfoContent1.text = resources.getString(R.string.dialog_selection_update_info_msg1)
            }
        }
    }

    private fun bindClickListeners() {
        // A title from setTitleText, if set before onCreate, replaces the title chosen by type.
        titleText?.let { text ->
            getBinding().dialogUpdateInfoTitle.text = text
        }

        // The confirm button comes from whichever row is visible for the type.
        val view = (if (type == UpdateType.REQUIRED_UPDATE)
            getBinding().dialogRequiredUpdateInfoConfirm
        else
            getBinding().dialogSelectionUpdateInfoConfirm)!!

        // If no primary listener is set when onCreate runs, the confirm button gets no handler, so
        // clicking it does not close the dialog.
        primaryListener?.let {
            view.setOnClickListener { _ ->
                onPrimaryButtonClick(view)
            }
        }

        // The cancel button belongs to the selection row; without a secondary listener it gets no
        // handler either.
        secondaryListener?.let {
            getBinding().dialogSelectionUpdateInfoCancel.setOnClickListener { v ->
                onSecondaryButtonClick(v)
            }
        }
    }

    /**
     * Dismiss runs before the callback, so the listener sees the dialog already closed and the
     * binding cleared.
     */
    private fun onPrimaryButtonClick(v: View) {
        dismiss()
        primaryListener?.onClick(v)
    }

    private fun onSecondaryButtonClick(v: View) {
        dismiss()
        secondaryListener?.onClick(v)
    }

    /**
     * Read only during onCreate; calling this after the dialog has been shown does not change the
     * title.
     */
    fun setTitleText(text: String?) {
        titleText = text
    }
}
