/*
 * Carries the result of a password check: whether it passed, the menu data tied to it, a failure
 * count kept as text and the server's message. A chained builder fills these in and copies them
 * into the model on build().
 */
package app.model

data class AppPassData(
        val passCheck: Boolean,
        val authMenuData: AuthMenuData,
        val failCnt: String?,
        val msg: String?
) {
    class AppPassDataBuilder {
        private var passCheck: Boolean = false
        fun setPassCheck(passCheck: Boolean): AppPassDataBuilder? {
            this.passCheck = passCheck
            return this
        }

        /**
         * Because this is lateinit, build() throws UninitializedPropertyAccessException unless
         * setAuthMenuData ran first.
         */
        private lateinit var authMenuData: AuthMenuData
        fun setAuthMenuData(authMenuData: AuthMenuData): AppPassDataBuilder? {
            this.authMenuData = authMenuData
            return this
        }

        /**
         * Starts as an empty string, so a count never set differs from one explicitly set to null.
         */
        private var failCnt: String? = ""
        fun setFailCnt(failCnt: String?): AppPassDataBuilder? {
            this.failCnt = failCnt
            return this
        }

        // The server's message for a refused password.
        private var msg: String? = null
        fun setMsg(msg: String?): AppPassDataBuilder? {
            this.msg = msg
            return this
        }

        fun build(): AppPassData? {
            return AppPassData(
                    passCheck = passCheck,
                    authMenuData = authMenuData,
                    failCnt = failCnt,
                    msg = msg
            )
        }
    }
}
