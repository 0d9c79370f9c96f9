/*
 * Shows a non-cancelable push consent dialog built from a view binding. init sets the binding's
 * root as content and shows the settings guide only for DISAGREE. Callers then set the two button
 * titles and listeners before showing it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.binding.DialogPushNotiBinding
import com.sk.benepia.R

/**
 * Asks about push notices; with DISAGREE it also shows how to turn them on in the settings.
 * Only its two buttons close it.
 */
class PushNotiDialog(context: Context, private val pushType: PushType) :
    Dialog(context, R.style.Theme_Dialog) {

    enum class PushType {
        AGREE,
        DISAGREE
    }

    /**
     * Declared above init, so it is inflated before init hands its root to setContentView.
     */
    private val binding = DialogPushNotiBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(binding.root)
        // GONE rather than INVISIBLE, so for AGREE the guide takes no space in the layout.
        binding.dialogPushSettingGuide.visibility =
            if (pushType == PushType.DISAGREE) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the layout's default texts with plain strings, not resource ids.
     */
    fun setButtonTitles(cancelTitle: String, confirmTitle: String) {
        binding.dialogPushCancel.text = cancelTitle
        binding.dialogPushConfirm.text = confirmTitle
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        binding.dialogPushConfirm.setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }

    /**
     * Replaces any earlier cancel handler; the dialog is dismissed before the listener runs.
     */
    fun setCancelListener(listener: View.OnClickListener) {
        binding.dialogPushCancel.setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }
}
