/*
 * Exposes five observable event streams (page, menu, search, alert and update), each held in a
 * private MutableLiveData behind a read-only LiveData getter, so observers can read values but
 * cannot post them.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.AppCookiesInterceptor
import app.network.ApiClient
import app.network.LocalRepository

/**
 * localRepository is kept as a property here and also passed to BaseViewModel's constructor.
 */
class MainViewModel2(val localRepository: LocalRepository, val remoteRepository: ApiClient,
                     val applicationContext: Context,
                    ): BaseViewModel(localRepository){

    /**
     * Must be assigned from outside before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appCookiesInterceptor: AppCookiesInterceptor

    private val mutablePage = MutableLiveData<Event<ViewEvent>>()
    val page: LiveData<Event<ViewEvent>>
        get() = mutablePage

    /**
     * Menu and search both carry NavigationEvent but are separate streams, so a value posted to
     * one never reaches observers of the other.
     */
    private val mutableMenu = MutableLiveData<Event<NavigationEvent>>()
    val menu: LiveData<Event<NavigationEvent>>
        get() = mutableMenu

    private val mutableSearch = MutableLiveData<Event<NavigationEvent>>()
    val search: LiveData<Event<NavigationEvent>>
        get() = mutableSearch

    private val mutableAlert = MutableLiveData<Event<ViewEvent>>()
    val alert: LiveData<Event<ViewEvent>>
        get() = mutableAlert

    private val mutableUpdate = MutableLiveData<Event<ViewEvent>>()
    val update: LiveData<Event<ViewEvent>>
        get() = mutableUpdate
}
