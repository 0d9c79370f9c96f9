/*
 * Builds a WalkManager from the context, the local repository and the API client, creating a new
 * one on every call.
 */
package di

import android.content.Context
import app.network.ApiClient
import app.network.LocalRepository
import app.walk.WalkManager

object RepositoryModule {

    fun provideRepository(
        context: Context,
        localRepository: LocalRepository,
        remoteRepository: ApiClient,
    ): WalkManager {
        return WalkManager(context, localRepository, remoteRepository)
    }
}
