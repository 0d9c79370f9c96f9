/*
 * Wraps one MaterialDialog built from the given context. Each setter passes its resource id or
 * text, either of which may be null, straight to that dialog. show and dismiss act on the same
 * instance whose layout dialog() returns.
 */
package alert

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

/** The app's alert over material-dialogs: title, message, two buttons. */
class DialogWrapper(context: Context) {
    private val dialog = MaterialDialog(context)

    fun dialog(): DialogLayout = dialog.view

    fun setTitle(res: Int? = null, text: String? = null) {
        dialog.title(res, text)
    }

    fun setMessage(res: Int? = null, text: CharSequence? = null) {
        dialog.message(res, text)
    }

    fun cancelable(cancelable: Boolean) {
        dialog.cancelable(cancelable)
    }

    fun setPositiveButton(res: Int? = null, text: CharSequence? = null, click: (() -> Unit)? = null) {
        // A null click still installs a button listener, one that invokes nothing.
        dialog.positiveButton(res, text) { click?.invoke() }
    }

    fun setNegativeButton(res: Int? = null, text: CharSequence? = null, click: (() -> Unit)? = null) {
        dialog.negativeButton(res, text) { click?.invoke() }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
