package callback

/**
 * What the sign-in dialogs report to their host; MainActivity implements all six.
 */
interface AuthViewEventCallback {
    fun onResetAuth()
    fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String)
    fun onLoginResult(success: Boolean, autoLoginYn: String)
    fun onResetAuthAlt()
    fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String)
    fun onTypeSelected(type: String)
}
