/*
 * Writes a media stream's raw bytes to an output stream as its encoded form and reports whether
 * the write succeeded. getId returns an empty identifier. The public constructor uses a shared
 * empty options instance and wraps the bitmap pool in a BitmapPoolAdapter.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class GifResourceEncoder implements ItemListCallback<MediaStream2> {
    private final BitmapPool2 bitmapPool;
    private final BitmapPools.BitmapPoolCallback encoder;
    private final EmptyOptions options;
    
    public GifResourceEncoder(BitmapPool2 bitmapPool) {
        this(bitmapPool, DEFAULT_OPTIONS);
    }

    @Override
    public String getId() {
        return "";
    }

    private static final EmptyOptions DEFAULT_OPTIONS = new EmptyOptions();

    @Override
    public boolean encode(CacheableResource<MediaStream2> resource, OutputStream os) {
        TimeUtils2.nanoTime();
        final MediaStream2 stream = resource.get();
        stream.getTransformation();
        return writeBytes(stream.getData(), os);
    }

    GifResourceEncoder(BitmapPool2 bitmapPool, EmptyOptions options) {
        this.bitmapPool = bitmapPool;
        this.encoder = new BitmapPoolAdapter(bitmapPool);
        this.options = options;
    }

    static class EmptyOptions {

    }

    /**
     * An IOException is caught and turned into false. It is logged under the tag GifEncoder only
     * when DEBUG logging is enabled for that tag. The stream is neither flushed nor closed here.
     */
    private boolean writeBytes(byte[] data, OutputStream os) {
        boolean success = false;
        try {
            os.write(data);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.DEBUG)) {
                Log.d("GifEncoder", "Failed to write data to output stream in GifResourceEncoder", e);
            }
        }
        return success;
    }
}
