/*
 * Applies a bitmap transformation to the bitmap inside a MediaStream2 resource. The stream's
 * bitmap is wrapped together with the pool and passed through the inner encoder. A new stream
 * resource is built only if a different bitmap comes back. The id is taken from the inner encoder.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapResourceTransformer implements Encoder2<MediaStream2> {
    private final Encoder2<Bitmap> encoder;
    private final BitmapPool2 bitmapPool;

    public BitmapResourceTransformer(Encoder2<Bitmap> encoder, BitmapPool2 bitmapPool) {
        this.encoder = encoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public CacheableResource<MediaStream2> transform(CacheableResource<MediaStream2> cacheableResource, int width, int height) {
        MediaStream2 mediaStream = cacheableResource.get();
        Bitmap source = cacheableResource.get().getBitmap();
        CacheableResource<Bitmap> bitmapResource = new BitmapUtils(source, null, this.bitmapPool);
        Bitmap newBitmap = this.encoder.transform(bitmapResource, width, height).get();
        CacheableResource<MediaStream2> ret;
        // The same bitmap coming back means nothing changed, so the input resource is returned as
        // is.
        if (!newBitmap.equals(source)) {
            ret = new StreamResource(new MediaStream2(mediaStream, newBitmap, this.encoder));
        } else {
            ret = cacheableResource;
        }

        return ret;
    }

    @Override
    public String getId() {
        return this.encoder.getId();
    }
}
