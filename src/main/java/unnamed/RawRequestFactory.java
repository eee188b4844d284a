/*
 * Builds a RequestHandler for a response class, a message type and a timeout, and attaches the
 * callback before returning the handler. The plain variant returns a PikeRequest. The listener
 * variant returns a BaseHandler that also receives the PikeListener.
 */
package unnamed;

import com.dianping.sdk.pike.service.RawClient;

public class RawRequestFactory {

    /**
     * 创建请求
     */
    public static <R extends ToggleableBase> RequestHandler<R> createRequest(
        RawClient client,
        Class<R> responseClass,
        String type,
        int timeout,
        RequestHandler.Callback<R> callback
    ) {
        RequestHandler<R> h = new PikeRequest<>(client, responseClass, type, timeout);

        h.setCallback(callback);

        return h;
    }

    /**
     * 创建请求，并传入监听器
     */
    public static <R extends ToggleableBase> RequestHandler<R> createRequestWithInterceptor(
        RawClient client,
        Class<R> responseClass,
        String type,
        int timeout,
        RequestHandler.Callback<R> callback,
        PikeListener pikeListener
    ) {
        RequestHandler<R> h = new BaseHandler<>(client, responseClass, type, timeout, pikeListener);

        h.setCallback(callback);

        return h;
    }
}
