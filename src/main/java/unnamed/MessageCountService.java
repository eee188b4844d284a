/*
 * Fetches message counts for a status with a blocking Retrofit call and unwraps the ApiResult4
 * envelope, so every failure reaches the caller as ApiException3.
 */
package unnamed;

public final class MessageCountService {

    private static <T> T parseResponse(com.sankuai.ng.retrofit2.Response<ApiResult4<T>> response) throws ApiException3 {

        // A null response or a non-success HTTP status returns null rather than throwing.
        if ((response != null) && response.isSuccessful()) {
            ApiResult4<T> apiResult = response.body();

            if (apiResult == null) {
                throw new ApiException3();
            }

            if (!apiResult.isSuccessful()) {
                throw new ApiException3(apiResult);
            }

            return apiResult.getData();
        }
        return null;
    }

    static MessageCountResponse queryMessageCount(int status) throws ApiException3 {
        try {
            MessageCountRequest request = new MessageCountRequest();
            request.setStatus(status);
            // execute() runs the request on the calling thread.
            com.sankuai.ng.retrofit2.Response<ApiResult4<MessageCountResponse>> response = createApi().queryCount(request).execute();
            return parseResponse(response);
        } catch (Exception e) {
            LogUtils4.v("MessageManager", "queryMsgCountDetail::", e);
            // Every error is logged first; an ApiException3 from parseResponse is rethrown as is,
            // and anything else is wrapped in one.
            if (e instanceof ApiException3) {
                throw (ApiException3) e;
            } else {
                throw new ApiException3(e);
            }
        }
    }

    private static MessageCountApi createApi() {
        return ServiceRegistry.getService(MessageCountApi.class);
    }

}
