package app.auth

/** Stored sign-in state; AuthStore keeps it under its name. */
enum class LoginState {
    LOGIN, LOGOUT;

    companion object {
        fun fromName(name: String?): LoginState? = entries.firstOrNull { it.name == name }
    }
}
