package com.sk.benepia.viewmodels

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sk.benepia.data.model.postdata.PostData
import app.util.AppLogger
import app.util.AppUtils
import app.auth.AppLinkIntents
import app.auth.AuthStore
import app.auth.StringUtils
import app.model.AuthMenuData
import app.model.UrlData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    class FlowCollectorWrapper(
        private val flow: Flow<Preferences>,
        private val key: Preferences.Key<Any>,
        private val value: Any
    ) : Flow<Any> {
        /**
         * One value is emitted for each preferences snapshot of the source flow.
         */
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Emits the stored preference, or the given default when it is unset
            flow.collect { preferences -> collector.emit(preferences[key] ?: value) }
        }
    }

    private suspend inline fun <reified T : Any> saveStringToDataStore(key: String, context: Context, value: Any) {
        // T chooses only the key type; value must really be a T, because the cast to Key<Any> is
        // unchecked.
        val preferencesKey = when (T::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any> // Type cast to Preferences.Key<Any>

        AuthStore.getDataStore2(context).edit { settings ->
            settings[preferencesKey] = value // Save the value as Any
        }
    }

     suspend inline fun <reified T : Any> saveValueToDataStore(
        key: String,
        context: Context,
        value: Any
    ) {
        // Only String, Int, Long and Boolean are accepted; any other T throws before anything is
        // written.
        val preferencesKey = when (T::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any>  // Type cast to Preferences.Key<Any>

        AuthStore.getDataStore2(context).edit { preferences ->
            preferences[preferencesKey] = value
        }
    }

    private suspend fun loadSessionAction() {
        uiEvents.emit(MainUiEvent.NoArgActionTwo)
    }

    private suspend fun autoLoginCheckAction() {
        val response = remoteRepository.fetchCategories()
        if (response.isFailure) {
            return
        }
        val body = response.getOrNull()
        // Only response code "S000" goes on; a failed call, a null body or any other code returns
        // without changing state.
        when (body?.responseCode) {
            "S000" -> Unit
            else -> return
        }
        val responseData = body?.responseJSONData ?: return
        // A missing flag becomes empty, which StringUtils.isYes does not treat as yes.
        val autoLoginYn = responseData.autoLoginYn ?: ""
        loadUserInfo()?.let { info ->
            info.autoLoginYn = autoLoginYn
        }
        AppLogger.log("autoLoginYn: $autoLoginYn, isSimpleAuthLogin: ${userSession.isSimpleAuthLogin}")
        // The login check is shown only when auto-login is off and simple auth is neither logged
        // in nor ignored.
        if (StringUtils.isYes(autoLoginYn) || userSession.isSimpleAuthLogin || userSession.isSimpleAuthIgnore) {
            return
        }
        val authMenu = AuthMenuData.AuthMenuDataBuilder()
            .setInputType("loginCheck")
            .setSetPageYn("N")
            .setAutoLoginYn(autoLoginYn)
            .setVerified(true)
            .build()
        // currentState is recorded on both paths below.
        currentState = authMenu
        // When launched externally, the menu is published to stateFlow rather than handled here.
        if (userSession.isExternallyLaunched) {
            stateFlow.value = authMenu

        } else {
            handleAuthMenu(authMenu)
        }
    }

    private suspend fun handleIntentLinkAction(intent: Intent?) {
        if (intent != null) {
            val widgetData = intent.getStringExtra("intent_widget_link")
                ?: ""
            if (widgetData.isNotEmpty()) {
                uiEvents.emit(
                    MainUiEvent.LinkResultType(
                        NavigationEvent.PushWidget(
                            widgetData,
                            intent.getIntExtra("intent_widget_link_type", 0),
                            StringUtils.isYes(intent.getStringExtra("intent_widget_keypad"))
                        )
                    )
                )
            }
            AppLinkIntents.getLinkPayload(intent)?.let { payload ->
                handleAppLink(payload)
                // Link data is cleared only after the payload has been handled.
                AppLinkIntents.clearLinkData(intent)
            }
            // This runs even when an app link was already handled above, so both can be acted on.
            AppUtils.awaitDynamicLink(intent)?.let { value ->
                handleAppLink(value)
            }
            val shortcutLinkType = intent.getStringExtra("intent_shortcut_link_type")
            // A missing or unknown shortcut type emits no event.
            when (shortcutLinkType) {
                "search" -> {
                    uiEvents.emit(
                        MainUiEvent.LinkResultType(
                            NavigationEvent.ShowSearchBottomSheet(null)
                        )
                    )
                }
                "shopping" -> {
                    uiEvents.emit(
                        MainUiEvent.LinkResultType(
                            NavigationEvent.PushPopup(
                                StringUtils.toAbsoluteUrl("/mypage/myBasket.bene"),
                                PostData.Builder().setPopType("popup").setNavType("native").build()
                            )
                        )
                    )
                }

                "order" -> {
                    uiEvents.emit(
                        MainUiEvent.LinkResultType(
                            NavigationEvent.PushPopup(
                                StringUtils.toAbsoluteUrl("/frnt/mypage/myOrderList.bene"),
                                PostData.Builder().setPopType("popup").setNavType("native").build()
                            )
                        )
                    )
                }

                "galmenex" -> {
                    uiEvents.emit(
                        MainUiEvent.LinkResultType(
                            NavigationEvent.PushPopup(
                                StringUtils.toAbsoluteUrl("/main/mainGalmeNex.bene"),
                                PostData.Builder().setPopType("popup").setNavType("web").build()
                            )
                        )
                    )
                }
            }
        }
    }

    private fun matchesLinkPrefix(urlData: UrlData, value: String?): Boolean {
        // A null url counts as empty, which any non-null value contains, so it matches every
        // non-null value; a null value never matches.
        return value != null && value.contains(urlData.url ?: "")
    }

    class LoadTimeSetter(private val model: MainViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            setLoadTime(p1)
        }

        // Load time is given in seconds; defaults to 2 seconds when it is not a number
        fun setLoadTime(loadTm: String) {
            // Seconds become milliseconds: "1.5" gives 1500, and "abc" or "" gives 2000.
            model.appConfigRepository.setSplashDelay((1000 * (loadTm.toDoubleOrNull() ?: 2.0)).toLong())
        }
    }

    class ListReceivedHandler(private val model: MainViewModel) : (List<*>) -> Unit {
        override fun invoke(list: List<*>) {
            onListReceived(list)
        }

        fun onListReceived(list: List<*>) {
            // invoke cannot suspend, so the emit runs in viewModelScope and stops if the view
            // model is cleared.
            model.viewModelScope.launch {
                model.uiEvents.emit(MainUiEvent.Init(list))
            }
        }
    }
}
