/*
 * Contract for writing some content into a supplied output stream.
 */
package unnamed;

import java.io.OutputStream;

public interface ContentWriter {
    public void writeTo(OutputStream out);
}
