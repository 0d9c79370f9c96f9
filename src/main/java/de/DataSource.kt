package de

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The API on the main URL. Answers come in the ResponseData envelope, read by ApiClient.
 */
interface DataSource {

    @GET("app/shareLink")
    suspend fun shareLink(
        @Query("linkUrl") linkUrl: String,
        @Query("naviType") naviType: String,
        @Query("mustLinkYn") mustLinkYn: String
    ): Response<ResponseBody>
}
