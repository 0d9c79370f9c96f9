/*
 * Wraps one private preferences file for the whole process. init binds it, and each getter and
 * putter goes through that one field. Calling any of them before init throws, because the lateinit
 * field is still unset.
 */
package app.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's plain SharedPreferences store. The Application calls [init] once before any read.
 */
object PrefStore {
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        // Taking the application context keeps the store from holding on to an activity.
        prefs = context.applicationContext.getSharedPreferences("benepia_pref", Context.MODE_PRIVATE)
    }

    @JvmStatic fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
    /**
     * A stored null falls back to def, so this overload never returns null.
     */
    @JvmStatic fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def
    /**
     * The JvmName keeps this nullable overload from clashing with the one above, whose JVM
     * signature is the same.
     */
    @JvmStatic @JvmName("getStringOrNull") fun getString(key: String, def: String?): String? = prefs.getString(key, def)
    @JvmStatic fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)
    /**
     * apply shows the value to later reads at once but writes it to disk in the background.
     */
    @JvmStatic fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    @JvmStatic fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    @JvmStatic fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    @JvmStatic fun clear() = prefs.edit().clear().apply()
}
