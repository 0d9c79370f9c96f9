package jsdialog

/** Which JavaScript dialog a page opened. */
enum class DialogType {
    ALERT, CONFIRM
}
