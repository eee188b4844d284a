/*
 * Adapts an Apache HttpEntity to a RequestBody. Length and body bytes come straight from the
 * entity, and the content type is fixed once in the constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

class HttpEntityRequestBody implements RequestBody {

  private static final String DEFAULT_CONTENT_TYPE =
          okhttp3.MediaType.parse("application/octet-stream").toString();

  private final HttpEntity entity;
  private final String contentType;

  HttpEntityRequestBody(HttpEntity entity, String contentType) {
    this.entity = entity;
    // The type comes from the explicit argument first, then from the entity's own Content-Type
    // value, then from application/octet-stream. An explicit value that is empty or fails to parse
    // leaves the type null, with no fallback.
    if (contentType != null) {
      this.contentType = normalizeContentType(contentType);
    } else if (entity.getContentType() != null) {
      this.contentType = normalizeContentType(entity.getContentType().getValue());
    } else {
      this.contentType = DEFAULT_CONTENT_TYPE;
    }
  }

  private String normalizeContentType(String contentType) {
    // Any throwable from parsing is swallowed and turned into a null result.
    if (!TextUtils.isEmpty(contentType)) {
      try {
        return okhttp3.MediaType.parse(contentType).toString();
      } catch (Throwable th) {
        // consume
      }
    }
    return null;
  }

  @Override
  public long contentLength() {
    return entity.getContentLength();
  }

  @Override
  public String contentType() {
    return contentType;
  }

  @Override
  public void writeTo(OutputStream os) throws IOException {
    entity.writeTo(os);
  }
}
