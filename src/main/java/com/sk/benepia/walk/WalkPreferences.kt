/*
 * Wraps one private SharedPreferences file as a lazily created, process-wide singleton, giving the
 * walk code typed reads and single-key writes. Each put…2 method opens its own editor and saves
 * with apply, so writes are asynchronous and separate puts are not batched.
 */
package com.sk.benepia.walk

import android.content.Context
import android.content.SharedPreferences

/**
 * 걸음 데이터 전용 SharedPreferences
 */
internal class WalkPreferences private constructor(context: Context) {
    companion object {
        @Volatile
        private var instance: WalkPreferences? = null

        fun get(context: Context): WalkPreferences {
            return instance ?: synchronized(this) {
                instance ?: WalkPreferences(context).also { instance = it }
            }
        }
    }

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences("com.sk.benepia.walk.info", Context.MODE_PRIVATE)
    }

    fun getString(key: String?, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun getLong(key: String?, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    fun putString2(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putLong2(key: String?, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
