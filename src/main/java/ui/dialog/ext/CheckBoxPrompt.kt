/*
 * Returns the checkbox from the dialog's buttons layout, and throws IllegalStateException when
 * that lookup gives null.
 */
package ui.dialog.ext

import android.widget.CheckBox
import alert.DialogWrapper

val DialogWrapper.checkBoxPrompt: CheckBox
    get() {
        val view = dialog().buttonsLayout?.checkBoxPrompt
        return view ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
    }
