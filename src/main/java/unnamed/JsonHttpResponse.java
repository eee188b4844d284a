/*
 * Adapts a parsed JSON response object to the Request3 interface. The integer "status" member, the
 * "data" object as the body and the "headers" object as a header lookup are each read on demand
 * from the wrapped object and reported as null when absent. The object is held by reference, not
 * copied, and withBody writes into it. getData returns only what withBody or setBody last stored,
 * so it is null until one of them runs.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class JsonHttpResponse implements Request3<JSONObject, JSONObject> {
    @Nullable
    private JSONObject body;

    @NotNull
    private final JSONObject response;

    @Override // unnamed.Request3
    @Nullable
    public Integer getRetryCount() {
        // Checks has() before optInt so that a missing member yields null rather than 0.
        return this.response.has("status") ? Integer.valueOf(this.response.optInt("status")) : null;
    }

    @Override // unnamed.Request3
    @Nullable
    public Request3.Body2<JSONObject> getBody() {
        JSONObject optJSONObject = this.response.optJSONObject("data");
        if (optJSONObject != null) {
            return new JsonResponseBody(optJSONObject);
        }
        return null;
    }

    @Override // unnamed.Request3
    @Nullable
    public Request3.Headers2 getHeaders() {
        JSONObject optJSONObject = this.response.optJSONObject("headers");
        if (optJSONObject != null) {
            return new JsonResponseHeaders(optJSONObject);
        }
        return null;
    }

    @Override // unnamed.Request3
    @NotNull
    public Request3<JSONObject, JSONObject> withBody(@NotNull Request3.Body2<JSONObject> bodyData) throws JSONException {
        Intrinsics.checkNotNullParameter(bodyData, "bodyData");
        JSONObject content = bodyData.getContent();
        if (content != null) {
            // Overwrites any existing "data" member, then stores the whole wrapped response, not
            // just the body content, as the data. A null content leaves both untouched.
            this.response.put("data", content);
            setBody(this.response);
        }
        return this;
    }

    public JsonHttpResponse(@NotNull JSONObject httpResponse) {
        Intrinsics.checkNotNullParameter(httpResponse, "httpResponse");
        this.response = httpResponse;
    }

    @Override // unnamed.Request3
    @Nullable
    public List<String> getCacheConfig() {
        // Cache configuration is derived from this response by a shared helper of Request3.
        return Request3.CacheConfigs.parseCacheConfig(this);
    }

    @Override // unnamed.Request3
    @Nullable
    public JSONObject getData() {
        return this.body;
    }

    public void setBody(@Nullable JSONObject jSONObject) {
        this.body = jSONObject;
    }

    public static final class JsonResponseHeaders implements Request3.Headers2 {

        @NotNull
        private final JSONObject responseHeader;

        @Override // unnamed.Request3.Headers2
        @Nullable
        public String getHeader(@NotNull String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Checks has() first so that an absent header gives null, distinct from an empty
            // string.
            if (this.responseHeader.has(key)) {
                return this.responseHeader.optString(key);
            }
            return null;
        }

        public JsonResponseHeaders(@NotNull JSONObject responseHeader) {
            Intrinsics.checkNotNullParameter(responseHeader, "responseHeader");
            this.responseHeader = responseHeader;
        }
    }
}
