/*
 * Exposes page-load data and a text value as LiveData; loadUrl runs in the view model's coroutine
 * scope, so the stored token is read and the new value posted asynchronously, and the returned Job
 * can be cancelled.
 */
package com.sk.benepia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.UrlData
import app.network.LocalRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthViewModel(private val repository: LocalRepository) : BaseViewModel(repository) {

    private val _urlData = MutableLiveData<UrlData>()
    val urlData: LiveData<UrlData> = _urlData

    fun loadUrl(urlData:UrlData): Job = viewModelScope.launch {
        val jsonObjStr = repository.getUserToken()
        // A null or empty token yields an empty header map, so the posted UrlData keeps the URL
        // but carries no token entry.
        val mapData = if(!jsonObjStr.isNullOrEmpty()){
            mapOf("appAuthTokenKey" to jsonObjStr)
        }else{
            emptyMap()
        }
        // The posted data carries the token header built above.
        _urlData.value = UrlData(urlData.url,mapData)
    }

    private val _text = MutableLiveData<String>()
    val text:LiveData<String> = _text
    fun setText(text: String){
        _text.value = text
    }
}
