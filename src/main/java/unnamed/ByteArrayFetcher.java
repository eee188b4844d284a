/*
 * Serves an in-memory byte array as an InputStream, identified by a caller-given id.
 */
package unnamed;

import com.bumptech.glide.Priority;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Uses a {@code byte[]}
 */
public class ByteArrayFetcher implements Fetcher<InputStream> {
    private final byte[] data;
    private final String id;

    public ByteArrayFetcher(final byte[] data, final String id) {
        this.data = data;
        this.id = id;
    }

    @Override
    public void cleanup() {
        // no cleanup
    }

    @Override
    public InputStream loadData(final Priority request) {
        // Each call wraps the same array in a new stream that starts at offset zero, and the
        // priority is ignored.
        return new ByteArrayInputStream(data);
    }

    @Override
    public void cancel() {
        // no op
    }

    @Override
    public String getId() {
        return id;
    }
}
