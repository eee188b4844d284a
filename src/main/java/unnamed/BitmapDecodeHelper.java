/*
 * Wraps a StreamBitmapDecoder built from a Context and unwraps its CacheableResource result, so
 * callers get a plain Bitmap, or null when the decoder returns no resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import unnamed.StreamBitmapDecoder;

import java.io.InputStream;

public class BitmapDecodeHelper {
    private StreamBitmapDecoder decoder;

    public BitmapDecodeHelper(Context context) {
        decoder = new StreamBitmapDecoder(context);
    }

    public Bitmap decode(InputStream source, int outWidth, int outHeight) {
        CacheableResource<Bitmap> bitmapResource = decoder.decode(source, outWidth, outHeight);
        if (bitmapResource != null) {
            return bitmapResource.get();
        }
        return null;
    }
}
