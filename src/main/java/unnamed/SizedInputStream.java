/*
 * Wraps an InputStream, whose reads pass straight through FilterInputStream, and carries a length
 * value with it. markLimit is always -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SizedInputStream extends FilterInputStream {

    private final int length;
    private final int markLimit;

    /**
     * length is stored as given and never checked against the data actually read.
     */
    public SizedInputStream(final InputStream inputStream, final int length) {
        super(inputStream);
        this.length = length;
        this.markLimit = -1;
    }

    public int getMarkLimit() {
        return markLimit;
    }

    public int getLength() {
        return length;
    }
}
