/*
 * Describes a response by url, status code, reason, headers and body. Its Builder copies an
 * existing response, lets the body be replaced and builds a new response.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import java.util.List;

public interface StubResponse {
  String url();

  int code();

  String reason();

  List<Header> headers();

  ResponseBody2 body();

  final class Builder {
    private String url;

    private int code;

    private String reason;

    private ResponseBody2 body;

    private HeaderSet.Builder headers;

    /**
     * @param model response对象
     */
    public Builder(StubResponse model) {
      // The -1 is overwritten just below. Because build rejects negative codes, a copied response
      // whose code is below zero can't be rebuilt.
      this.code = -1;

      url = model.url();
      code = model.code();
      reason = model.reason();
      body = model.body();
      // Null headers start an empty header builder; otherwise the list is converted into a
      // HeaderSet builder.
      if (model.headers() == null)
        headers = new HeaderSet.Builder();
      else
        headers = HeaderSet.fromList(model.headers()).newBuilder();
    }

    /**
     * Builds a {@link StubResponse} from the current values.
     *
     * @return non-null object
     */
    public StubResponse build() {
      if (code < 0)
        throw new IllegalStateException("code < 0: " + code);
      // The result reads the builder's fields on every call, so a later body2 call changes
      // responses already built. Headers are rebuilt into a new list on each call.
      return new StubResponse() {
        @Override
        public ResponseBody2 body() {
          return Builder.this.body;
        }

        @Override
        public int code() {
          return Builder.this.code;
        }

        @Override
        public List<Header> headers() {
          return Builder.this.headers.build().toList();
        }

        @Override
        public String reason() {
          return Builder.this.reason;
        }

        @Override
        public String url() {
          return Builder.this.url;
        }
      };
    }

    public Builder body2(ResponseBody2 body) {
      this.body = body;
      return this;
    }
  }
}
