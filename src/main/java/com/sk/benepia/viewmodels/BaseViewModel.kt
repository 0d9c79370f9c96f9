/*
 * Base for view models that share a LocalRepository for the user session: the userSession property
 * reads the current value of the repository's session flow on each access.
 */
package com.sk.benepia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sk.benepia.data.model.UserSessionInfo
import kotlinx.coroutines.cancel
import app.network.LocalRepository

abstract class BaseViewModel(
    private val localRepository: LocalRepository

) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    // region - Data

    val userSession: UserSessionInfo get() = localRepository.getUserSessionInfoFlow().value


    /**
     * The updater receives a session and returns its replacement; applying it is left to the
     * repository.
     */
    fun updateSession(updater: (UserSessionInfo) -> UserSessionInfo) {
        localRepository.updateUserSessionInfo(updater)
    }

}
