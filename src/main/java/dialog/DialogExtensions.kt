/*
 * Looks up one action button of a MaterialDialog by its WhichButton index. It throws
 * IllegalStateException through error() when the dialog's view has no buttons layout or no action
 * buttons.
 */
package dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

public fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
    return view.buttonsLayout?.actionButtons?.get(which.index)
        ?: error("The dialog does not have an attached buttons layout.")
}
