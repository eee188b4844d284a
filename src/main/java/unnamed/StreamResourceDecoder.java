/*
 * Adapts an ImageSource decoder to raw InputStreams. Each stream is wrapped in an ImageSource with
 * a null second argument, width and height pass through, and the wrapped decoder's id is reused.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamResourceDecoder implements uyc<InputStream, ImageResourceHolder> {
    private final uyc<ImageSource,ImageResourceHolder> decoder;

    public StreamResourceDecoder(uyc<ImageSource, ImageResourceHolder> decoder) {
        this.decoder = decoder;
    }

    @Override
    public CacheableResource<ImageResourceHolder> a(InputStream source, int width, int height) throws IOException {
        return decoder.a(new ImageSource(source, null),width,height);
    }

    @Override
    public String getId() {
        return decoder.getId();
    }
}
