/*
 * Holds five observable streams (alerts, members, links, friends, scroll). Each is a private
 * MutableLiveData exposed as a read-only LiveData, so only this view model can post values while
 * observers can only read them. The local repository is also passed to BaseViewModel.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.LocalRepository

class BenepiaViewModel(
    private val localRepository: LocalRepository,
    private val remoteRepository: ApiClient,
    private val applicationContext: Context
) : BaseViewModel(localRepository) {

    /**
     * Typed as Any, so observers must check or cast whatever is posted.
     */
    private val alertData = MutableLiveData<Any>()
    val alerts: LiveData<Any> = alertData

    private val memberData = MutableLiveData<Any>()
    val members: LiveData<Any> = memberData

    private val linkData = MutableLiveData<Any>()
    val links: LiveData<Any> = linkData

    private val friendData = MutableLiveData<Any>()
    val friends: LiveData<Any> = friendData

    private val scrollData = MutableLiveData<Any>()
    val scroll: LiveData<Any> = scrollData

}
