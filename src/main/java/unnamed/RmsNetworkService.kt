/*
 * Performs a JSON request on the IO dispatcher. It gets a RequestApi for the service name, builds
 * the query string and headers, picks the call by HTTP method, and blocks for the first emission.
 * The reply text is parsed into a KmpApiResponse and mapped through ResponseMappers. All failures
 * go through errorHandler. The caller gets either the whole mapped response or its data field,
 * depending on responseInfo.type.
 */
package unnamed

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.rms.common.kmp.net.KmpApiResponse
import com.sankuai.ng.rms.common.kmp.net.response.ResponseType

/**
 * 网络请求 Adaptor 实现
 */
object RmsNetworkService : RmsAdaptor {

    override suspend fun <T : Any> requestJsonInner(
        service: String,
        path: String,
        method: String,
        headers: Map<String, String>?,
        params: Map<String, Any>?,
        body: Any?,
        showError: Boolean,
        timeout: Long,
        queryParams: Map<String, Any>,
        responseInfo: RmsResponseInfo
    ): T = withContext(Dispatchers.IO) {
        val service = ServiceFactory.getService(service, RequestApi::class.java)
        val queryString = QueryStringBuilder.INSTANCE.buildQueryString(timeout, queryParams)
        // A positive timeout is sent as a header; for example, 3000 gives
        // retrofit-mt-request-timeout: 3000. It is added to the caller's headers, or sent alone if
        // those are null. Otherwise the headers pass through unchanged and may be null.
        val requestHeaders = if (timeout > 0) {
            headers?.plus(mapOf("retrofit-mt-request-timeout" to timeout.toString()))
                ?: mapOf("retrofit-mt-request-timeout" to timeout.toString())
        } else {
            headers
        }
        // Method matching ignores case. Anything other than POST, PUT or DELETE is sent as GET,
        // and only POST and PUT carry the body.
        when (method.uppercase()) {
            "POST" -> service.postRequest(path, params, requestHeaders, body, queryString)
            "PUT" -> service.putRequest(path, params, requestHeaders, body, queryString)
            "DELETE" -> service.deleteRequest(path, params, requestHeaders, queryString)
            else -> service.getRequest(path, params, requestHeaders, queryString)
        }
            .flatMap { pr: TextHolder ->
                val jsonStr = pr.text
                val response = RmsJsonUtils.instance.parse(jsonStr, responseInfo.innerType) as KmpApiResponse<Any>
                val errorResponse = ResponseMappers.toErrorResponse(response)
                if (errorResponse.isSuccessful) {
                    io.reactivex.Observable.just(errorResponse)
                } else {
                    RmsLogger.logError(
                        "RmsNetworkService",
                        "${errorResponse.errorCode} ${errorResponse.errorMsg}"
                    )
                    val exception = ApiException3.fromErrorResponse(errorResponse)
                    ResponseErrorHandler.handleResponse(exception, showError)
                    // Throwing inside flatMap becomes an error signal. A business failure
                    // therefore also reaches onErrorResumeNext, after ResponseErrorHandler has
                    // already seen it.
                    throw exception
                }
            }
            .onErrorResumeNext(errorHandler(showError))
            .subscribeOn(Schedulers.io())
            .blockingFirst()
            .let {
                // The value here is the first item from blockingFirst, which holds the IO thread
                // until it arrives and throws the mapped error to the caller instead.
                if (responseInfo.type == ResponseType.Response) {
                    // This is an unchecked cast, so a mismatched T only fails where the result is
                    // used.
                    it as T
                } else {
                    it.data as T
                }
            }
    }

    fun <T> errorHandler(showError: Boolean): Function<Throwable, ObservableSource<out T>> {
        return Function<Throwable, ObservableSource<out T>> { ex: Throwable -> toErrorResult(showError, ex) }
    }

    private fun <T> toErrorResult(showError: Boolean, ex: Throwable): ObservableSource<out T> {
        return when (ex) {
            is ApiException3 -> {
                val networkException = ResponseMappers.toResult(ex)
                NetworkErrorNotifier.onError(networkException, showError)
                io.reactivex.Observable.error(networkException)
            }
            is KmpApiException -> {
                NetworkErrorNotifier.onError(ex, showError)
                io.reactivex.Observable.error(ex)
            }
            else -> {
                // Any other throwable becomes code -1 with ErrorCategory.BUSINESS and skips
                // NetworkErrorNotifier, so showError has no effect for it.
                val networkException = KmpApiException(-1, ex.message ?: "", ex, false, ErrorCategory.BUSINESS, emptyMap<String, Any>())
                io.reactivex.Observable.error(networkException)
            }
        }
    }
}
