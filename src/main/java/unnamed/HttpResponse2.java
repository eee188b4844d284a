package unnamed;

import android.support.annotation.Nullable;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Headers2;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

/**
 * Describes an HTTP response and offers a Builder that copies an existing response so its code,
 * body or headers can be changed before a new one is built. The built response reads the builder's
 * fields each time it is asked, so changes made to the builder after build() still show through,
 * and headers() builds a fresh list on every call.
 */
public interface HttpResponse2 {
    int code();

    @Nullable
    List<Header> headers();

    String url();

    String reason();

    ResponseBody body();

    final class Builder {
        private ResponseBody responseBody;
        /**
         * -1 marks an unset code; build() rejects any negative value.
         */
        private int statusCode = -1;
        private Headers2.Builder headersBuilder;
        private String url;
        private String reasonPhrase;

        public Builder(HttpResponse2 rsp) {
            url = rsp.url();
            statusCode = rsp.code();
            reasonPhrase = rsp.reason();
            responseBody = rsp.body();
            // A response with null headers starts from an empty header set instead.
            if (rsp.headers() == null) {
                headersBuilder = new Headers2.Builder();
            } else {
                headersBuilder = new Headers2.Builder().addAll(rsp.headers());
            }
        }

        public HttpResponse2 build() {
            // Example: copying a response whose code is -1 fails here unless code(200) or another
            // non-negative code is set first.
            if (statusCode < 0)
                throw new IllegalStateException("code < 0: " + statusCode);
            return new HttpResponse2() {
                @Override
                public int code() {
                    return statusCode;
                }

                @Override
                @Nullable
                public List<Header> headers() {
                    return headersBuilder.build().toList();
                }

                @Override
                public String url() {
                    return url;
                }

                @Override
                public String reason() {
                    return reasonPhrase;
                }

                @Override
                public ResponseBody body() {
                    return responseBody;
                }
            };
        }

        public HttpResponse2.Builder body(ResponseBody responseBody) {
            this.responseBody = responseBody;
            return this;
        }

        public HttpResponse2.Builder addHeader(String name, String value) {
            headersBuilder.add(name, value);
            return this;
        }

        public HttpResponse2.Builder removeHeader(String name) {
            // Removes every header with this name, not just the first.
            headersBuilder.removeAll(name);
            return this;
        }

        public HttpResponse2.Builder code(int code) {
            statusCode = code;
            return this;
        }
    }
}
