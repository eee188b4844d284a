/*
 * IOException carrying an HTTP status code, built without message or cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
  public final int statusCode;

  public HttpStatusException(final int httpStatusCode) {
    this.statusCode = httpStatusCode;
  }
}
