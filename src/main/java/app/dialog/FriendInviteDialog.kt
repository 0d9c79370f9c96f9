/*
 * Shows a non-cancelable invite dialog whose layout is set in the constructor, so the three
 * setters can attach handlers right after construction. Each setter wraps the caller's listener so
 * the dialog dismisses first and then forwards the click with the tapped view.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.sk.benepia.R

class FriendInviteDialog(context: Context) : Dialog(context, R.style.Theme_Dialog) {

    init {
        setupView()
    }

    fun setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(R.layout.dialog_friend_invitation)
        // With cancel disabled, this back layout is the way to close without choosing any of the
        // three options.
        findViewById<View>(R.id.layoutFriendInviBack).setOnClickListener { v -> dismiss() }
    }

    fun setKakaoListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.layoutKakao).setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }

    fun setSmsListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.layoutSms).setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }

    fun setUrlListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.layoutUrl).setOnClickListener { v ->
            dismiss()
            listener.onClick(v)
        }
    }
}
