package unnamed;

import java.io.IOException;

public interface JsonAdapter2 {
  /**
   * transform starts from an existing response, while read builds one from the request alone.
   */
  StubResponse transform(HttpRequest4 request, StubResponse response) throws IOException;
  StubResponse read(HttpRequest4 request) throws IOException;
}
