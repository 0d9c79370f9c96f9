package jsdialog

/** Which JavaScript dialog a page opened (imported before as dialogs.). */
enum class DialogType {
    ALERT, CONFIRM
}
