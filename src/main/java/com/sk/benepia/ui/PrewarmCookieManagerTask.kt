/*
 * Reads the stored is_prewarm_cookie_manager boolean preference, passing false as the default.
 */
package com.sk.benepia.ui

import app.auth.AuthStore

internal suspend fun runPrewarmCookieManagerTask(activity: MainActivity): Boolean = AuthStore.getBooleanPref(activity, "is_prewarm_cookie_manager", false)
