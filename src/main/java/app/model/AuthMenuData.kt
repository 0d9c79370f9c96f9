/*
 * Describes how an authentication menu entry behaves: its auth and input types, a callback name,
 * Y/N style flags, URLs, the post-auth API type and whether verification has already succeeded.
 * Several properties are var, so holders can change a built object in place. The builder keeps
 * each value in a private field and copies them all into a new AuthMenuData on build(). A setter
 * called twice keeps the last value.
 */
package app.model

data class AuthMenuData(
        var authType: String?,
        var inputType: String?,
        val callback: String?,
        var setPageYn: String?,
        val autoLoginYn: String?,
        val brdId: String?,
        val barcodeYn: Boolean,
        val openPageUrl: String?,
        val authAfter: String?,
        var setAuthVale: String?,
        var authAfterApiType : String?,
        var rtnSvc : String?,
        var isVerified : Boolean
) {
    /**
     * Fields left unset keep their defaults: empty strings for the non-null text fields, null for
     * the nullable ones and false for both booleans.
     */
    class AuthMenuDataBuilder {
        private var authType: String = ""
        fun setAuthType(authType: String): AuthMenuDataBuilder {
            this.authType = authType
            return this
        }

        private var inputType: String = ""
        fun setInputType(inputType: String): AuthMenuDataBuilder {
            this.inputType = inputType
            return this
        }

        private var callback: String? = null
        /**
         * Unlike authType or inputType, the callback stays nullable, so an unset callback reaches
         * the model as null rather than an empty string.
         */
        fun setCallback(callback: String?): AuthMenuDataBuilder {
            this.callback = callback
            return this
        }

        private var setPageYn: String = ""
        // A blank value falls back to "Y".
        fun setSetPageYn(setPageYn: String): AuthMenuDataBuilder {
            // For example, "" or "   " is stored as "Y", while "N" is kept as given.
            this.setPageYn = if(setPageYn.isBlank()) "Y" else setPageYn
            return this
        }

        private var autoLoginYn: String = ""
        fun setAutoLoginYn(autoLoginYn: String): AuthMenuDataBuilder {
            this.autoLoginYn = autoLoginYn
            return this
        }

        private var brdId: String = ""
        fun setBrdId(brdId: String): AuthMenuDataBuilder {
            this.brdId = brdId
            return this
        }

        /**
         * This flag is a Boolean, while the other ...Yn fields hold strings.
         */
        private var barcodeYn: Boolean = false
        fun setBarcodeYn(barcodeYn: Boolean): AuthMenuDataBuilder {
            this.barcodeYn = barcodeYn
            return this
        }


        private var openPageUrl: String? = null
        fun setOpenPageUrl(openPageUrl: String?): AuthMenuDataBuilder {
            this.openPageUrl = openPageUrl
            return this
        }

        private var authAfter: String? = null
        fun setAuthAfter(authAfter: String?): AuthMenuDataBuilder {
            this.authAfter = authAfter
            return this
        }

        private var setAuthVale: String? = null
        private var authAfterApiType: String? = null
        fun setAuthAfterApiType(type : String?) : AuthMenuDataBuilder {
            this.authAfterApiType = type
            return this
        }

        private var rtnSvc: String? = null
        fun setRtnSvc(rtnSvc : String?) : AuthMenuDataBuilder {
            this.rtnSvc = rtnSvc
            return this
        }


        private var isVerified: Boolean = false
        fun setVerified(isVerified: Boolean): AuthMenuDataBuilder {
            this.isVerified = isVerified
            return this
        }

        /**
         * Returns a new instance each time and never null. Each call takes the builder's current
         * values, so later setter calls don't change objects already built.
         */
        fun build(): AuthMenuData? {
            return AuthMenuData(
                    authType = authType,
                    inputType = inputType,
                    callback = callback,
                    setPageYn = setPageYn,
                    autoLoginYn = autoLoginYn,
                    brdId = brdId,
                    barcodeYn = barcodeYn,
                    openPageUrl = openPageUrl,
                    authAfter = authAfter,
                    setAuthVale = setAuthVale,
                    authAfterApiType = authAfterApiType,
                    rtnSvc = rtnSvc,
                    isVerified = isVerified
            )
        }
    }
}
