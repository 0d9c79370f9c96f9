/*
 * Pairs an auth type with its use-setting value. Each defaults to an empty string when its setter
 * isn't called before build().
 */
package app.model

data class AuthStateData(
    val type: String?,
    val useSetting: String?
) {
    class AuthStateDataBuilder {
        private var type: String = ""

        fun setType(type: String): AuthStateDataBuilder? {
            this.type = type
            return this
        }

        private var useSetting: String = ""

        fun setUseSetting(useSetting: String): AuthStateDataBuilder? {
            this.useSetting = useSetting
            return this
        }

        /**
         * Returns a new object on every call, never null.
         */
        fun build(): AuthStateData? {
            return AuthStateData(
                type = type,
                useSetting = useSetting
            )
        }
    }
}
