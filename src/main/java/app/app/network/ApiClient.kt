package app.network

import android.content.Context
import de.DataSource
import de.RemoteService

/**
 * Each method forwards its arguments unchanged to the matching remoteService call and returns that
 * call's result.
 */
class ApiClient(
    private val context: Context,
    private val remoteService: RemoteService,
    private val dataSource: DataSource
) {

    /**
     * Goes straight to remoteService.put without withRetry, unlike every other remote call in this
     * class.
     */
    suspend fun putEntry(key: String, value: String) = remoteService.put(key, value)

    suspend fun removeEntry(key: String) = withRetry { remoteService.remove(key) }

    suspend fun clearAll() = withRetry { remoteService.clear() }

    suspend fun countEntries() = withRetry { remoteService.count() }

    suspend fun deleteKey(key: String) = withRetry { remoteService.delete(key) }

    suspend fun updateEntry(key: String, field: String, value: String) = withRetry {
        remoteService.update(key, field, value)
    }

    // Intentionally does nothing.
    suspend fun onUpdate(key: String, value: String) {
    }

    suspend fun findEntry(key: String, value: String) = withRetry {
        remoteService.find(key, value)
    }

    suspend fun loadEntry(key: String) = withRetry { remoteService.load(key) }

    suspend fun lookupEntry(key: String, value: String) = withRetry {
        remoteService.lookup(key, value)
    }
}
