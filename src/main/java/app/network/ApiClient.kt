package app.network

import api.ApiService

class ApiClient(private val apiService: ApiService) {

    suspend fun fetchPage(
        perPage: String,
        PageNo: String
    ): Result<String> = runCatching {
        // Returns a failed Result instead of throwing when fetchVersion fails.
        apiService.fetchVersion()
    }

    /**
     * Calls fetchPage with an empty first argument and version "3.8.5".
     */
    class VersionCheckLambda(private val apiClient: ApiClient) {
        /**
         * Always passes the same fixed arguments.
         */
        suspend fun runSuspend(): Result<String> {
            val perPage = "";
            val PageNo = "3.8.5";
            return apiClient.fetchPage(perPage, PageNo);
        }
    }

    /**
     * Requests the configuration through the client's service.
     */
    class ConfigRefreshLambda(private val apiClient: ApiClient) {
        /**
         * Exceptions from fetchConfig propagate to the caller.
         */
        suspend fun runSuspend() = apiClient.apiService.fetchConfig()
    }

}
