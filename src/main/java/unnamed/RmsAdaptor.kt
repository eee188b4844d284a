package unnamed

/**
 * The network layer that RmsNetworkManager hands out: sends one request to a named service and
 * returns the parsed response, or only its data, as responseInfo says.
 */
interface RmsAdaptor {

    /**
     * Sends the request and returns the parsed result as the type described in responseInfo.
     */
    suspend fun <T : Any> request(
        service: String,
        method: String,
        path: String,
        headers: Map<String, String>?,
        params: Map<String, Any>?,
        body: Any?,
        showError: Boolean,
        timeout: Long,
        queryParams: Map<String, Any>,
        responseInfo: RmsResponseInfo
    ): T = requestJsonInner(service, path, method, headers, params, body, showError, timeout, queryParams, responseInfo)

    /**
     * Performs the request as JSON; a failed request or business error is thrown.
     */
    suspend fun <T : Any> requestJsonInner(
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
    ): T
}
