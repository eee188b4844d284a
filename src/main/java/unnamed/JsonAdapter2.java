package unnamed;

import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

public interface JsonAdapter2 {
  /**
   * transform starts from an existing response, while read builds one from the request alone.
   */
  RawResponse transform(Request2 request, RawResponse response) throws IOException;
  RawResponse read(Request2 request) throws IOException;
}
