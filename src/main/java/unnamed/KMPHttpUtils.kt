package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.QueryMap
import com.sankuai.ng.retrofit2.http.Url
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any path on the "rmsAPI" service, whose host the app's environment setting names.
 */
@UniqueKey("rmsAPI")
interface KMPHttpApi {
    @GET
    fun get(@Url api: String, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse2<JsonElement>>

    @POST
    fun post(
        @Url api: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Any
    ): Observable<ApiResponse2<JsonElement>>
}

/**
 * HTTP calls of the KMP layer through the app's ServiceFactory.
 */
object KMPHttpUtils {

    val gson = Gson()

    /**
     * Sends [method] ("get" or "post") to [api] and returns the response's data as [T]. Option
     * and query parameters both go into the URL, a query parameter winning over an option of the
     * same name; the body is sent as JSON. A failed call or a code other than success throws
     * KmpApiException.
     */
    suspend inline fun <reified T> request(
        api: String,
        method: String,
        body: Any? = null,
        queryParams: Map<String, Any> = emptyMap(),
        optionParams: Map<String, Any> = emptyMap()
    ): T {
        val data = fetch(api, method, body, optionParams + queryParams)
        return gson.fromJson(data, object : TypeToken<T>() {}.type)
    }

    /**
     * Runs the call off the main thread and returns the data part of a successful response.
     */
    suspend fun fetch(api: String, method: String, body: Any?, query: Map<String, Any>): JsonElement? =
        withContext(Dispatchers.IO) {
            val service = ServiceFactory.create(KMPHttpApi::class.java)
            val response = try {
                if (method.equals("get", ignoreCase = true)) {
                    service.get(api, query).blockingFirst()
                } else {
                    service.post(api, query, body ?: emptyMap<String, Any>()).blockingFirst()
                }
            } catch (e: Throwable) {
                throw KmpApiException(-1, e.message ?: "未知错误", e, false, ErrorCategory.NETWORK, null)
            }
            if (!response.isSuccess) {
                throw KmpApiException(response.code, response.getMessage("未知错误"))
            }
            response.data
        }
}
