package app.model

/**
 * Whether a window the page opens scrolls its opener to the top: for every site, or for naver only.
 */
data class WindowScrollPrefs(val isEnabledForAll: Boolean, val isEnabledForNaver: Boolean)
