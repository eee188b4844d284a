/*
 * IOException that carries an integer status code with its message; the message goes to
 * IOException and is also kept for getErrorMessage.
 */
package unnamed;

import java.io.IOException;

class HttpStatusException2 extends IOException {
  private final int statusCode;
  private final String errorMessage;

  HttpStatusException2(int statusCode, String errorMessage) {
    super(errorMessage);
    this.statusCode = statusCode;
    this.errorMessage = errorMessage;
  }

  int getStatusCode() {
    return statusCode;
  }

  String getErrorMessage() {
    return errorMessage;
  }
}
