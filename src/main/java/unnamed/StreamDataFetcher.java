/*
 * loadData opens a stream from the image source and keeps it, so cleanup can close it quietly.
 * cleanup also drops the source, after which getId returns null.
 */
package unnamed;

import java.io.InputStream;

public class StreamDataFetcher implements DataFetcher<InputStream> {
    protected ImageSource source;
    protected InputStream stream;

    public StreamDataFetcher(ImageSource source) {
        this.source = source;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            StreamUtils4.closeQuietly(stream);
        }

        source = null;
    }

    @Override
    public InputStream loadData() throws Exception {
        stream = this.source.openStream();
        return stream;
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        if (source != null) {
            return source.getCacheKey();
        }
        return null;
    }
}
