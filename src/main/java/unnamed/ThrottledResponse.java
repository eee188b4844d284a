/*
 * Response that reports a fixed code 10 with a too-frequent-requests reason for the URL it was
 * given, with an empty body and null headers.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.InputStream;
import java.util.List;

public class ThrottledResponse implements HttpResponse2 {
   private final String url;
   private final int code;
   private final String reason;

   public ThrottledResponse(String url) {
      this.url = url;
      this.code = 10;
      this.reason = "Requests are too frequent";
   }

   public ResponseBody body() {
      // A new empty body on each call; its length is 0 and its content type and source are null.
      return new ThrottledResponse.EmptyResponseBody();
   }

   public int code() {
      return this.code;
   }

   public List<Header> headers() {
      return null;
   }

   public String reason() {
      return this.reason;
   }

   public String url() {
      return this.url;
   }

   static final class EmptyResponseBody extends ResponseBody {
      public long contentLength() {
         return 0L;
      }

      public String contentType() {
         return null;
      }

      public InputStream source() {
         return null;
      }
   }
}
