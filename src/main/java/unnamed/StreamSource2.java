/*
 * Abstracts a byte source that offers a fresh stream, a cached stream and its length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource2 {
    InputStream openStream() throws IOException;
    InputStream openCachedStream() throws IOException;
    int getLength() throws IOException;
}
