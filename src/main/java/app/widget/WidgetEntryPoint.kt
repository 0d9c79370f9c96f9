/*
 * Lets code that Hilt cannot inject, such as the widget loader, pull the singleton API client,
 * token store and cookie interceptor.
 */
package app.widget

import app.auth2.AppCookiesInterceptor
import app.network.ApiClient
import app.network.LocalRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    val apiService: ApiClient
    val tokenStore: LocalRepository
    val prefs: AppCookiesInterceptor
}
