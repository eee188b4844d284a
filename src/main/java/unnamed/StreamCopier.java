package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Nothing here states who closes either stream, so each caller and implementation must agree on
 * it.
 */
public interface StreamCopier {

  /**
   * Copies data from one stream into another.
   *
   * @param file The file the streams relate to.
   * @param from The stream to copy from.
   * @param to The stream to copy to.
   * @throws IOException if there was an error copying the data.
   */
  void copy(File file, InputStream from, OutputStream to) throws IOException;
}
