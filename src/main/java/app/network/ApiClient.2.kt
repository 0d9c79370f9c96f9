package app.network

import android.content.Context
import com.squareup.moshi.Moshi
import de.DataSource
import de.RemoteService
import kotlinx.coroutines.sync.Mutex
import app.auth2.TokenManager

class ApiClient(
    private val applicationContext: Context,
    private val apiService: RemoteService,
    private val pageService: DataSource,
    private val tokenManager: TokenManager
) {

    /**
     * Must be assigned before it is first read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var moshi: Moshi

    suspend fun fetchStartupData() = doRequest { apiService.getStartupData() }

    suspend fun syncPages() = doRequest { apiService.syncPages() }

    suspend fun fetchCategories() = doRequest { apiService.getCategories() }

    suspend fun submitRegistration(
        emailEncrypt: String,
        pwEncrypt: String,
        birthDay: String,
        sex: String
    ) = doRequest { apiService.register(emailEncrypt, pwEncrypt, birthDay, sex) }

    suspend fun fetchPageDetail(
        pageId: String,
        termId: String
    ) = doRequest { apiService.getPageDetail(pageId, termId) }

    /**
     * Makes the same getPageList call as fetchPageWithSession. Only the wrapper differs:
     * requestAuthToken here, doDirectRequest there.
     */
    suspend fun fetchPageWithRetry(
        pageId: String,
        termId: String
    ) = requestAuthToken { apiService.getPageList(pageId, termId) }

    suspend fun fetchPageWithSession(
        pageId: String,
        termId: String
    ) = doDirectRequest { apiService.getPageList(pageId, termId) }

    private companion object {
        /**
         * Taken from the class's simple name, so it reads "ApiClient".
         */
        val TAG: String = ApiClient::class.java.simpleName
        val LOG_TAG = Mutex()

        val allowedKeys = setOf(
            "S000", "E006", "E010", "E004", "E005", "E007", "E008", "E009", "E011", "E012", "E013", "E014",
            "E450", "E015", "E058", "E057", "E017", "E018", "L001", "L002", "L003", "L004", "L005", "L999",
            "P001", "P002"
        )

        /**
         * Holds every code in allowedKeys plus "E003". Edit both sets together so that this stays
         * true.
         */
        val extendedErrorCodes = setOf(
            "S000", "E006", "E010", "E004", "E005", "E007", "E008", "E009", "E011", "E012", "E013", "E014",
            "E450", "E015", "E058", "E057", "E017", "E018", "L001", "L002", "L003", "L004", "L005", "L999",
            "P001", "P002", "E003"
        )
    }
}
