package app.network

import android.content.Context
import com.squareup.moshi.Moshi
import data.DataSource
import data.RemoteService
import retrofit2.Response

class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val localDataSource: DataSource
) {
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi

    suspend fun loadConfig(): Result<Response<RemoteDto>> {
        return withRetry {
            apiService.getConfig()
        }
    }

    suspend fun submitRequest(
        appId: String,
        secret: String,
        user: String,
        token: String
    ): Result<Response<FirebaseResponseDto>> {
        return withRetry {
            apiService.sendRequest(appId, secret, user, token)
        }
    }

    suspend fun fetchByKey(mode: String): Result<Response<TaskResponseDto>> {
        return withRetry {
            apiService.requestByKey(mode)
        }
    }

    suspend fun registerDevice(
        emails: String,
        packageName: String,
        versionInstall: String
    ): Result<Response<DataDto>> {
        // Unlike the other calls, this one goes through runRequest, not withRetry.
        return runRequest {
            // The platform argument is always "Android"; only emails, packageName and
            // versionInstall vary.
            apiService.registerDevice("", emails, packageName, "Android", versionInstall)
        }
    }

}
