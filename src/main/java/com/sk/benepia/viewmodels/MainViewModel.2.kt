package com.sk.benepia.viewmodels

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import io.zalvitra.message.Zalvitra
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.LocalRepository
import repository.RemoteRepository
import utils.DataStoreProvider
import app.auth.StringUtils

class MainViewModel(
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
):BaseViewModel(localRepository){

    // VAR----------------------------------------------------------------------------------------------------

    // One-off events delivered to the screen
    private val _event = MutableSharedFlow<MainEvent>()

    // FUNC----------------------------------------------------------------------------------------------------

    fun saveList(list: List<Any>?) {
        viewModelScope.launch {
            // A null list is dropped without saving, though a coroutine is still launched.
            if (list != null) {
                localRepository.saveList(list)
            }
        }
    }

    fun updateNotificationSetting(type: String, value: String) {
        viewModelScope.launch {
            remoteRepository.updateNotificationSetting(type, value).onSuccess { data ->
                if (data?.responseCode == "S000" && data?.responseJSONData != null && type.isNotEmpty()) {
                    if (type == "PUSH_INFO") {
                        Zalvitra.b0().h0(StringUtils.convert(value))
                        Zalvitra.b0().j0(false)
                    } else if (type == "REST") {
                        // The value is stored on the session exactly as it was passed in.
                        getUserSession().restUserNotiYn = value
                    }
                }
            }
        }
    }

    fun sendShortcutCount() {
        viewModelScope.launch {
            // An empty count is not sent
            getUserSession().shcrtCnt.takeIf { it.isNotEmpty() }?.let { count ->
                _event.emit(MainEvent.ShortcutCount(count))
            }
        }
    }

    fun updateUserInfo(value: String) {
        viewModelScope.launch {
            remoteRepository.updateUserInfo(value).onSuccess { data ->
                if (data?.responseCode == "S000" && data?.responseJSONData != null) {
                    refresh()
                }
            }
        }
    }

    fun sendEmptyEvent() {
        viewModelScope.launch {
            _event.emit(MainEvent.Empty)
        }
    }

    fun sendRequest(value: String) {
        viewModelScope.launch {
            // The result of the request is ignored.
            remoteRepository.sendRequest(value)
        }
    }

    fun saveString(key: String, context: Context, value: String) {
        viewModelScope.launch {
            // Value is a String, so T is inferred as String and a string key is used.
            saveToDataStore(key, context, value)
        }
    }

    /**
     * Inline with a reified T so the preference key type can be picked from T at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T : Any> saveToDataStore(key:String,context: Context,value: T) {
        val preferencesKey = when (T::class) {
            String::class -> {
                stringPreferencesKey(key)
            }
            Int::class -> {
                intPreferencesKey(key)
            }
            Long::class -> {
                longPreferencesKey(key)
            }
            Boolean::class -> {
                booleanPreferencesKey(key)
            }
            else -> {
                // Types without a matching key fail here, before the data store is touched.
                throw IllegalArgumentException("Unsupported data type")
            }
        } as Preferences.Key<T>
        DataStoreProvider.getDataStore(context).edit { it[preferencesKey] = value }
    }
}
