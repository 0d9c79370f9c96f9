/*
 * Declares, for Retrofit, the suspend calls ApiClient makes against the sub URL. Every call but
 * the last is a GET under app/. Its arguments travel only as URL-encoded query parameters, with no
 * request body. Most calls hand back the raw Response, so the caller checks the status and reads
 * the body itself. The closing form post takes a full URL through @Url, which replaces the base
 * URL, and sends each map entry as a form field in the body.
 */
package de

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The API on the sub URL that ApiClient calls. Every call answers in the ResponseData envelope,
 * which ApiClient reads from the raw body.
 */
interface RemoteService {

    /**
     * This is the only call that returns its body directly instead of a Response, so on a non-2xx
     * answer Retrofit throws HttpException rather than handing back a status. Both paging values
     * are Strings, so the caller formats the numbers.
     */
    @GET("app/fetchVersion")
    suspend fun fetchVersion(@Query("perPage") perPage: String, @Query("pageNo") pageNo: String): String

    @GET("app/fetchConfig")
    suspend fun fetchConfig(): Response<ResponseBody>

    @GET("app/put")
    suspend fun put(@Query("key") key: String, @Query("value") value: String): Response<ResponseBody>

    @GET("app/remove")
    suspend fun remove(@Query("key") key: String): Response<ResponseBody>

    @GET("app/clear")
    suspend fun clear(): Response<ResponseBody>

    @GET("app/count")
    suspend fun count(): Response<ResponseBody>

    @GET("app/delete")
    suspend fun delete(@Query("key") key: String): Response<ResponseBody>

    /**
     * key, field and value are all Strings, so passing them in the wrong order still compiles;
     * only the query names tell the server which is which.
     */
    @GET("app/update")
    suspend fun update(@Query("key") key: String, @Query("field") field: String, @Query("value") value: String): Response<ResponseBody>

    @GET("app/find")
    suspend fun find(@Query("key") key: String, @Query("value") value: String): Response<ResponseBody>

    @GET("app/load")
    suspend fun load(@Query("key") key: String): Response<ResponseBody>

    @GET("app/lookup")
    suspend fun lookup(@Query("key") key: String, @Query("value") value: String): Response<ResponseBody>

    @GET("app/getStartupData")
    suspend fun getStartupData(): Response<ResponseBody>

    @GET("app/syncPages")
    suspend fun syncPages(): Response<ResponseBody>

    @GET("app/getCategories")
    suspend fun getCategories(): Response<ResponseBody>

    /**
     * Retrofit URL-encodes each value, so characters such as +, / or = in the encrypted fields
     * reach the server unchanged; birthDay and sex go as text in whatever format the caller
     * builds.
     */
    @GET("app/register")
    suspend fun register(@Query("emailEncrypt") emailEncrypt: String, @Query("pwEncrypt") pwEncrypt: String, @Query("birthDay") birthDay: String, @Query("sex") sex: String): Response<ResponseBody>

    @GET("app/getPageDetail")
    suspend fun getPageDetail(@Query("pageId") pageId: String, @Query("termId") termId: String): Response<ResponseBody>

    @GET("app/getPageList")
    suspend fun getPageList(@Query("pageId") pageId: String, @Query("termId") termId: String): Response<ResponseBody>

    @GET("app/getList")
    suspend fun getList(): Response<ResponseBody>

    @GET("app/getDetail")
    suspend fun getDetail(@Query("id") id: String): Response<ResponseBody>

    @GET("app/getWithCode")
    suspend fun getWithCode(@Query("code") code: String, @Query("param") param: String): Response<ResponseBody>

    @GET("app/getAll")
    suspend fun getAll(): Response<ResponseBody>

    @GET("app/getItem")
    suspend fun getItem(@Query("key") key: String): Response<ResponseBody>

    @GET("app/getSummary")
    suspend fun getSummary(): Response<ResponseBody>

    @GET("app/getOne")
    suspend fun getOne(@Query("code") code: String): Response<ResponseBody>

    /**
     * Takes five positional String arguments, isActive included, so a swapped pair compiles and is
     * sent under the wrong query names.
     */
    @GET("app/insertRecord")
    suspend fun insertRecord(@Query("extId") extId: String, @Query("title") title: String, @Query("body") body: String, @Query("userId") userId: String, @Query("isActive") isActive: String): Response<ResponseBody>

    /**
     * json is sent as one encoded query value, not a body, so the caller serializes it first and
     * its length adds to the URL; updateEntry and mergeEntries take it the same way.
     */
    @GET("app/replaceEntry")
    suspend fun replaceEntry(@Query("code") code: String, @Query("json") json: String): Response<ResponseBody>

    @GET("app/updateEntry")
    suspend fun updateEntry(@Query("code") code: String, @Query("json") json: String): Response<ResponseBody>

    @GET("app/mergeEntries")
    suspend fun mergeEntries(@Query("code") code: String, @Query("json") json: String): Response<ResponseBody>

    @GET("app/findEntry")
    suspend fun findEntry(@Query("code") code: String): Response<ResponseBody>

    @GET("app/fetchEntry")
    suspend fun fetchEntry(@Query("code") code: String): Response<ResponseBody>

    @GET("app/getConfig")
    suspend fun getConfig(): Response<ResponseBody>

    /**
     * Takes four Strings in a fixed order; as with the other multi-String calls, a swap is not
     * caught at compile time.
     */
    @GET("app/sendRequest")
    suspend fun sendRequest(@Query("appId") appId: String, @Query("secret") secret: String, @Query("user") user: String, @Query("token") token: String): Response<ResponseBody>

    @GET("app/requestByKey")
    suspend fun requestByKey(@Query("mode") mode: String): Response<ResponseBody>

    /**
     * emails is a single String, so the caller must already have joined several addresses into it.
     */
    @GET("app/registerDevice")
    suspend fun registerDevice(@Query("deviceId") deviceId: String, @Query("emails") emails: String, @Query("packageName") packageName: String, @Query("platform") platform: String, @Query("versionInstall") versionInstall: String): Response<ResponseBody>

    @GET("app/updateNotificationSetting")
    suspend fun updateNotificationSetting(@Query("type") type: String, @Query("value") value: String): Response<ResponseBody>

    @GET("app/updateUserInfo")
    suspend fun updateUserInfo(@Query("value") value: String): Response<ResponseBody>

    /**
     * pk and seq may be null; Retrofit leaves out a query parameter whose value is null, so a call
     * with both null sends only perPage.
     */
    @GET("app/fetchPage")
    suspend fun fetchPage(@Query("perPage") perPage: String, @Query("pk") pk: String?, @Query("seq") seq: String?): Response<ResponseBody>

    /**
     * A null code leaves the code parameter out of the URL entirely.
     */
    @GET("app/fetchByPath")
    suspend fun fetchByPath(@Query("code") code: String?): Response<ResponseBody>

    @GET("app/fetchCache")
    suspend fun fetchCache(@Query("key") key: String): Response<ResponseBody>

    /**
     * method here is only a query parameter named method; the HTTP method stays GET for this call
     * and the request calls below.
     */
    @GET("app/requestRecord")
    suspend fun requestRecord(@Query("method") method: String): Response<ResponseBody>

    @GET("app/requestByPair")
    suspend fun requestByPair(@Query("method") method: String, @Query("itemId") itemId: String): Response<ResponseBody>

    @GET("app/requestList")
    suspend fun requestList(@Query("method") method: String): Response<ResponseBody>

    @GET("app/requestAll")
    suspend fun requestAll(): Response<ResponseBody>

    @GET("app/requestWithDefault")
    suspend fun requestWithDefault(@Query("method") method: String, @Query("defaultName") defaultName: String, @Query("extra") extra: String): Response<ResponseBody>

    @GET("app/requestForPlatform")
    suspend fun requestForPlatform(@Query("method") method: String, @Query("platform") platform: String): Response<ResponseBody>

    @GET("app/updateAll")
    suspend fun updateAll(): Response<ResponseBody>

    @GET("app/fetchOne")
    suspend fun fetchOne(): Response<ResponseBody>

    @GET("app/fetchByKey")
    suspend fun fetchByKey(): Response<ResponseBody>

    @GET("app/fetchSummary")
    suspend fun fetchSummary(): Response<ResponseBody>

    @GET("app/fetchGiftSentCount")
    suspend fun fetchGiftSentCount(): Response<ResponseBody>

    // A web form post to the page's own URL; the answer may be HTML, JSON or an image.
    @FormUrlEncoded
    @POST
    suspend fun requestWithParams(@Url url: String, @FieldMap params: Map<String, String>): Response<ResponseBody>
}
