/*
 * A checked IOException subtype offering the standard no-argument, message and message-with-cause
 * constructors.
 */
package unnamed;

import java.io.IOException;

public class DataIoException extends IOException {
  public DataIoException() {
    super();
  }

  public DataIoException(String message) {
    super(message);
  }

  public DataIoException(String message, Throwable cause) {
    super(message, cause);
  }
}
