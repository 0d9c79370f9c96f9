/*
 * Assembles the HTTP stack: a Moshi with Kotlin reflection support, a cookie interceptor driven by
 * the user-info flow, one OkHttpClient, and two Retrofit services for the main and sub server
 * URLs. Both service providers take the client that provideOkHttpClient returns, and that method
 * can return null. The sub URL matters twice: it selects the TLS setup in the client and is the
 * base URL of the sub service.
 */
package di

import android.content.Context
import app.auth2.AppCookiesInterceptor
import app.auth2.AuthInterceptor
import app.util.ServerUrls
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import de.DataSource
import de.RemoteService
import app.auth2.CookieJarImpl
import java.security.GeneralSecurityException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import converter.moshi.MoshiConverterFactory
import com.sk.benepia.data.model.UserInfo
import kotlinx.coroutines.flow.Flow

object NetworkModule {

    fun provideAddCookiesInterceptor(
        context: Context,
        userInfoFlow: Flow<UserInfo?>,
    ): AppCookiesInterceptor {
        return AppCookiesInterceptor(context, userInfoFlow)
    }

    fun provideMoshi(): Moshi {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Interceptors run in the order added, so the cookie interceptor sees each request before
     * AuthInterceptor. Connect, write and read each time out after 10 seconds.
     */
    fun provideOkHttpClient(
        addCookiesInterceptor: AppCookiesInterceptor,
    ): OkHttpClient? {
        return try {
            val okHttpClient = OkHttpClient().newBuilder()
                .cookieJar(CookieJarImpl())
                .addInterceptor(addCookiesInterceptor)
                .addInterceptor(AuthInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
            // The check is a substring match on the sub URL; when it fails, the client keeps
            // OkHttp's default TLS settings.
            if (ServerUrls.subUrl().contains("https")) {
                Logger.debug("provideOkHttpClient UNSAFE_SSL")
                // Platform default trust managers
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory fall back to the platform's trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // Only the first trust manager is used. OkHttp needs an X509TrustManager alongside
                // the socket factory, so any other kind makes the method return null without
                // building a client.
                val trustManager = trustManagers[0]
                if (trustManager !is X509TrustManager) {
                    Logger.warn("Unexpected default trust manager : " + Arrays.toString(trustManagers))
                    return null
                }
                // Hostname checks are delegated to verifyHostname, which defers to the platform
                // default verifier.
                okHttpClient.sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier { s, sslSession -> verifyHostname(s, sslSession) }
            }
            okHttpClient.build()
        } catch (e: NoSuchAlgorithmException) {
            Logger.error(e)
            null
        } catch (e: KeyManagementException) {
            Logger.error(e)
            null
        } catch (e: GeneralSecurityException) {
            Logger.error(e)
            null
        } catch (e: NullPointerException) {
            Logger.error(e)
            null
        }
    }

    /**
     * Retrofit rejects a base URL with a path that does not end in a slash by throwing
     * IllegalArgumentException at baseUrl.
     */
    fun provideMainApiService(
        moshi: Moshi,
        client: OkHttpClient?,
    ): DataSource {
        return Retrofit.Builder().baseUrl(ServerUrls.mainUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client).build().create(DataSource::class.java)
    }

    /**
     * Works like provideMainApiService but targets ServerUrls.subUrl(), the same URL that decides
     * the TLS setup in provideOkHttpClient.
     */
    fun provideSubApiService(
        moshi: Moshi,
        client: OkHttpClient?,
    ): RemoteService {
        return Retrofit.Builder().baseUrl(ServerUrls.subUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client).build().create(RemoteService::class.java)
    }

    /**
     * Returns true only when the platform default verifier accepts host s for the given session.
     */
    fun verifyHostname(s: String?, sslSession: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
    }
}
