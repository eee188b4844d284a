/*
 * Adapts a StubResponse to the Request3 interface, with bodies read as JSONObject. getBody reads
 * the body text, stores the result of RequestParser.parse as rawResponse, and wraps any non-empty
 * text in a JsonResponseBody. withBody parses again using a supplied body's content type instead.
 * getData returns whatever the later of those two calls stored, so it stays null until one of them
 * has run. Header lookups go through the nested HeaderList.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHttpResponse2 implements Request3<StubResponse, JSONObject> {

    @NotNull
    private final StubResponse httpResponse;

    @Nullable
    private StubResponse rawResponse;

    @Nullable
    @Override
    public Integer getRetryCount() {
        // Returns the wrapped response's code() value unchanged.
        return httpResponse.code();
    }

    @Nullable
    @Override
    public List<String> getCacheConfig() {
        // Passes the whole adapter to the parser rather than the wrapped response.
        return CacheConfigs.parseCacheConfig(this);
    }

    @NotNull
    @Override
    public Request3<StubResponse, JSONObject> withBody(@NotNull Body2<JSONObject> bodyData) {
        // Overwrites any rawResponse stored by an earlier getBody call, then returns this same
        // instance for chaining.
        setRawResponse(RequestParser.parse(httpResponse, bodyData.getContentType()));
        return this;
    }

    @Nullable
    @Override
    public StubResponse getData() {
        return rawResponse;
    }

    public void setRawResponse(@Nullable StubResponse rawResponse) {
        this.rawResponse = rawResponse;
    }

    @Nullable
    @Override
    public Request3.Body2<JSONObject> getBody() throws JSONException {
        ResponseBody2 responseBody = httpResponse.body();
        String data = responseBody != null ? responseBody.asString() : null;
        // Stored even when the body is absent, so getData reflects the most recent read.
        setRawResponse(RequestParser.parse(httpResponse, data));
        // A null or zero-length body gives null. Otherwise the JSONObject constructor parses the
        // text and throws JSONException if it is not a JSON object.
        return data == null || data.length() == 0 ? null : new JsonResponseBody(new JSONObject(data));
    }

    @Nullable
    @Override
    public Headers2 getHeaders() {
        List<Header> responseHeader = httpResponse.headers();
        // A null header list yields null rather than an empty HeaderList.
        return responseHeader != null ? new HeaderList(responseHeader) : null;
    }

    public JsonHttpResponse2(@NotNull StubResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public static final class HeaderList implements Request3.Headers2  {

        @NotNull
        private final List<Header> headers;

        @Override
        @Nullable
        public String getHeader(@NotNull String key) {
            for (Header header : headers) {
                // Names are compared exactly, so case matters. The first matching header wins:
                // with two "X" headers, the first one's value is returned.
                boolean areEqual = Objects.equals(header.getName(), key);
                if (areEqual) {
                    return header.getValue();
                }
            }
            return null;
        }

        public HeaderList(@NotNull List<Header> responseHeader) {
            this.headers = responseHeader;
        }
    }
}
