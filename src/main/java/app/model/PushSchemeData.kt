/*
 * Carries an agree flag with an optional message and permission string, built through a chained
 * Builder.
 */
package app.model

data class PushSchemeData(
    val isAgree: Boolean,
    val msg: String?,
    val permission: String?
){
    class Builder{
        /**
         * isAgree defaults to false; msg and permission start empty, but their setters accept
         * null.
         */
        var isAgree: Boolean = false
        var msg: String? = ""
        var permission: String? = ""

        fun setIsAgree(isAgree: Boolean) = apply { this.isAgree = isAgree}
        fun setMsg(msg: String?) = apply { this.msg = msg}
        fun setPermission(permission: String?) = apply { this.permission = permission}
        fun build() = PushSchemeData(
            isAgree = isAgree,
            msg = msg,
            permission = permission
        )
    }
}
