/*
 * Bundles the four parts a loader uses to turn an InputStream into a MediaStream2: a source
 * decoder, a file decoder, a resource encoder and a data fetcher. Each part is created once in the
 * constructor. Every getter returns the same instance each time.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class StreamGifLoaderFactory implements ResourceProviders<InputStream, MediaStream2> {
    private final StreamGifDecoder streamDecoder;
    private final FileStreamDecoder<MediaStream2> gifCache;
    private final GifResourceEncoder frameEncoder;
    /**
     * Despite its name, this is the object returned by getDataFetcher.
     */
    private final StreamDataFetcher resourceEncoder;

    public StreamGifLoaderFactory(Context context, BitmapPool2 bitmapPool) {
        streamDecoder = new StreamGifDecoder(context, bitmapPool);
        // The file decoder wraps streamDecoder, so both decode paths share one decoder.
        gifCache = new FileStreamDecoder<>(streamDecoder);
        frameEncoder = new GifResourceEncoder(bitmapPool);
        resourceEncoder = new StreamDataFetcher();
    }

    @Override
    public ResultWriter<InputStream> getDataFetcher() {
        return resourceEncoder;
    }

    @Override
    public ItemListCallback<MediaStream2> getResourceEncoder() {
        return frameEncoder;
    }

    @Override
    public ResourceDecoder<InputStream, MediaStream2> getSourceDecoder() {
        return streamDecoder;
    }

    @Override
    public ResourceDecoder<File, MediaStream2> getFileDecoder() {
        return gifCache;
    }
}
