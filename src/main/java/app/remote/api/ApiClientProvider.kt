/*
 * Builds one Retrofit service per ApiClientProvider and caches the instance in the companion
 * object, whose server fields fix the base URL at construction. An OkHttp interceptor points each
 * request at the current server when it is sent. It also adds a bearer token, or strips the marker
 * header for anonymous calls. On a 401 the authenticator refreshes the token under a lock and
 * retries once. Clearing instance makes the next getInstance rebuild the client.
 */
package app.remote.api

import android.content.Context
import app.auth.TokenUtil
import app.order.UserDataManager
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the Retrofit client of [RemoteApiService] on the chosen server. Every call carries
 * the signed-in user's access token, except the calls marked with the `withoutAuthorization`
 * header; a 401 refreshes the token once through [TokenUtil] and repeats the call.
 */
class ApiClientProvider {

    val apiService: RemoteApiService

    val api: RemoteApiService
        get() = apiService

    val remoteApi: RemoteApiService
        get() = apiService

    init {
        // A server picked in the server picker wins over the one the app started with.
        val baseUrl = (currentServer ?: server ?: Server()).url + "/"
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor)
            .authenticator(RefreshingAuthenticator)
            .build()
        apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(RemoteApiService::class.java)
    }

    private object AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Each call goes to the server in use now: the app's injected services are built before
            // MainApplication reads the stored server.
            val target = (currentServer ?: server ?: Server()).url.toHttpUrl()
            val builder = request.newBuilder()
                .url(request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build())
            // The marker header only tells this interceptor to skip the token, and it is removed
            // so it never reaches the server.
            if (request.header(WITHOUT_AUTHORIZATION) != null) {
                builder.removeHeader(WITHOUT_AUTHORIZATION)
            } else {
                // With no access token the request goes out without Authorization, and the
                // authenticator then treats it as anonymous.
                UserDataManager.accessToken?.let { builder.header(AUTHORIZATION, "Bearer $it") }
            }
            return chain.proceed(builder.build())
        }
    }

    private object RefreshingAuthenticator : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            val request = response.request
            // The refresh call itself, an anonymous call or a second 401 in a row gives up.
            if (request.url.encodedPath.endsWith(REFRESH_PATH) || request.header(AUTHORIZATION) == null ||
                response.priorResponse != null
            ) {
                // Returning null hands the 401 response back to the caller unchanged.
                return null
            }
            val sentToken = request.header(AUTHORIZATION)
            // Synchronizing on the single authenticator object lets one thread at a time compare
            // and refresh. runBlocking holds this OkHttp thread until the suspend refresh
            // finishes, and its Boolean result decides whether to retry.
            val refreshed = synchronized(this) {
                // Another call may have refreshed meanwhile.
                "Bearer ${UserDataManager.accessToken}" != sentToken || runBlocking { TokenUtil.refreshToken() }
            }
            val token = UserDataManager.accessToken
            // The token is read again after the lock, so the retry uses the token the refresh
            // stored; a null token gives up.
            return if (refreshed && token != null) {
                request.newBuilder().header(AUTHORIZATION, "Bearer $token").build()
            } else {
                null
            }
        }
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val WITHOUT_AUTHORIZATION = "withoutAuthorization"
        private const val REFRESH_PATH = "api/auth/v3/token/refresh"

        /**
         * ignoreUnknownKeys skips fields the models lack. coerceInputValues turns a null or
         * unknown enum value into the property's default when the property is non-null and has a
         * default.
         */
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        @JvmStatic
        var context: Context? = null

        /** The server the app started with. */
        @JvmStatic
        var server: Server? = null

        /**
         * The server chosen in the server picker; the next client is built on it. Until one is
         * chosen it is the server the app started with.
         */
        @JvmStatic
        var currentServer: Server? = null
            get() = field ?: server

        /** The client in use; null makes the next [getInstance] build a new one. */
        @get:JvmName("peekInstance")
        @JvmStatic
        var instance: ApiClientProvider? = null

        /**
         * Returns the cached client, or builds and caches one when instance is null; the base URL
         * is fixed at that moment.
         */
        @JvmStatic
        fun getInstance(): ApiClientProvider = instance ?: ApiClientProvider().also { instance = it }

        @JvmStatic
        fun instance(): ApiClientProvider = getInstance()

        fun getRemoteApi(): RemoteApiService = getInstance().apiService
    }
}
