/*
 * Lets an HttpRequest4 be read through the HttpRequest3 interface, parsing its URL with Android's
 * Uri and its body into a map via Gson. Each getter parses on demand and nothing is cached besides
 * the request and one Gson instance; the two nested classes are read-only views over the parsed
 * header and body maps.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 从请求中读取路径、请求头、查询参数和请求体
 */
public final class RequestDataAdapter implements HttpRequest3 {
    @NotNull
    private final HttpRequest4 request;
    @NotNull
    private final Gson gson;

    public RequestDataAdapter(@NotNull HttpRequest4 request) {
        // One Gson instance per adapter, reused for every body parse.
        this.request = request;
        this.gson = new Gson();
    }

    @Override
    @Nullable
    public String getPath() {
        // Null when the request has no URL or the parsed path is null or empty.
        String url = this.request.getUrl();
        if (url == null) {
            return null;
        }
        Uri parse = Uri.parse(url);
        String path = parse != null ? parse.getPath() : null;
        if (!(path == null || path.length() == 0)) {
            return path;
        }
        return null;
    }

    @Override
    @Nullable
    public HttpRequest3.RequestHeaders getHeaders() {
        // Unlike the other getters this never returns null; the header map comes from
        // RequestParser.
        return new RequestHeaderData(RequestParser.parseHeaders(this.request));
    }

    @Override
    @Nullable
    public Map<String, String> getQueryParams() {
        String url = this.request.getUrl();
        if (url == null) {
            return null;
        }
        Uri parse = Uri.parse(url);
        if (parse != null) {
            return RequestParser.parseQueryParams(parse);
        }
        return null;
    }

    @Override
    @Nullable
    public HttpRequest3.RequestBody2 getBody() throws IOException {
        Map<String, Object> bodyMap;
        // Null when there is no body writer or the parser yields no map.
        BodyWriter body = this.request.getBody();
        if (body != null) {
            bodyMap = RequestParser.parseBody(body, this.gson);
        } else {
            bodyMap = null;
        }
        if (bodyMap != null) {
            return new RequestBodyData(bodyMap);
        }
        return null;
    }

    public static final class RequestHeaderData implements HttpRequest3.RequestHeaders {
        @NotNull
        private final Map<String, String> requestHeader;

        public RequestHeaderData(@NotNull Map<String, String> requestHeader) {
            this.requestHeader = requestHeader;
        }

        @Override
        @Nullable
        public String getHeaderValue(@NotNull String str) {
            return this.requestHeader.get(str);
        }

    }

    public static final class RequestBodyData implements HttpRequest3.RequestBody2 {
        @NotNull
        private final Map<String, Object> requestBody;

        public RequestBodyData(@NotNull Map<String, ? extends Object> requestBody) {
            // Unchecked cast; the map is only read afterwards.
            this.requestBody = (Map<String, Object>) requestBody;
        }

        @Override
        @Nullable
        public String getBodyValue(@NotNull String str) {
            // Only String values are returned; any other value type or an absent key gives null.
            Object obj = this.requestBody.get(str);
            if (obj instanceof String) {
                return String.valueOf(obj);
            }
            return null;
        }

    }
}
