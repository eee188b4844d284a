/*
 * Supplies a body's content type and length, and writes its bytes to a given OutputStream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyWriter {

  String contentType();

  long contentLength();

  void writeTo(OutputStream output) throws IOException;
}
