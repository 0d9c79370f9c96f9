/*
 * Holds six untyped LiveData states, each a private mutable holder paired with a read-only public
 * view, while the local repository goes to the base class and the API client and context stay
 * public properties.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.LocalRepository

class ContentViewModel(
    private val localRepository: LocalRepository,
    val remoteRepository: ApiClient,
    val applicationContext: Context
) : BaseViewModel(localRepository) {

    /**
     * Typed as Any, so observers must cast whatever is posted; holders built with no argument
     * start without a value, so observers get nothing until one is set.
     */
    private val mutableStateA: MutableLiveData<Any> = MutableLiveData()
    val stateA: LiveData<Any> = mutableStateA

    private val mutableStateB: MutableLiveData<Any> = MutableLiveData()
    val stateB: LiveData<Any> = mutableStateB

    private val mutableStateC: MutableLiveData<Any> = MutableLiveData()
    val stateC: LiveData<Any> = mutableStateC

    private val mutableStateD: MutableLiveData<Any> = MutableLiveData()
    val stateD: LiveData<Any> = mutableStateD

    private val mutableStateE: MutableLiveData<Any> = MutableLiveData()
    val stateE: LiveData<Any> = mutableStateE

    private val mutableStateF: MutableLiveData<Any> = MutableLiveData()
    val stateF: LiveData<Any> = mutableStateF

}
