/*
 * Sends a session's payload and passes any "data" object in a successful result through a
 * DowngradeInterceptor before the caller sees it. The original payload serves as the request and
 * the data object as the response. Errors go to the caller unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseProcessor implements MessageDispatcher2 {
    @NotNull
    private final DowngradeInterceptor<JSONObject, JSONObject> pipeline = new DowngradeInterceptor<>();

    @Override
    public void dispatch(@Nullable final Session session, @Nullable final JsonResultCallback callback) {
        final JSONObject payload = session != null ? session.getPayload() : null;
        if (payload == null) {
            // A null session ends the call silently. A session with a null payload still sends,
            // but with the caller's callback directly, so no interception happens.
            if (session == null) {
                return;
            }
            session.sendPayload(payload, callback);
            return;
        }
        session.sendPayload(session.getPayload(), new JsonResultCallback() {
            @Override
            public void onSuccess(final JSONObject result) throws JSONException {
                JSONObject responseData;
                if (result != null) {
                    // optJSONObject yields null when "data" is missing or is not an object. In
                    // that case the result is forwarded unchanged.
                    responseData = result.optJSONObject("data");
                } else {
                    responseData = null;
                }
                if (responseData == null) {
                    JsonResultCallback nextCallback = callback;
                    if (nextCallback != null) {
                        nextCallback.onSuccess(result);
                    }
                    return;
                }
                JsonHttpRequest request = new JsonHttpRequest(payload);
                JsonHttpResponse response = new JsonHttpResponse(responseData);
                JSONObject data = (JSONObject) JsonResponseProcessor.this.pipeline.intercept(response, request).getData();
                if (data != null) {
                    // Writes into the same result object, so the caller receives it with "data"
                    // replaced. A null from the interceptor keeps the original data.
                    result.put("data", data);
                }
                JsonResultCallback nextCallback = callback;
                if (nextCallback != null) {
                    nextCallback.onSuccess(result);
                }
            }

            @Override
            public void onError(String error, Throwable exp, JSONObject jsonObject) {
                JsonResultCallback nextCallback = callback;
                if (nextCallback != null) {
                    nextCallback.onError(error, exp, jsonObject);
                }
            }
        });
    }
}
