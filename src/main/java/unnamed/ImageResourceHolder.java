/*
 * Holds exactly one cached image resource, either a bitmap or a gif stream, and reports the size
 * of whichever one is present.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageResourceHolder {
    private final CacheableResource<Bitmap> bitmapResource;
    private final CacheableResource<MediaStream2> gifResource;

    public ImageResourceHolder(CacheableResource<Bitmap> bitmapResource, CacheableResource<MediaStream2> gifResource) {
        // The constructor enforces the one-of-two rule, so getSize can assume gifResource is set
        // whenever bitmapResource is null; the getter for the absent kind returns null.
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        } else if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        } else {
            this.bitmapResource = bitmapResource;
            this.gifResource = gifResource;
        }
    }

    public int getSize() {
        return this.bitmapResource != null ? this.bitmapResource.getSize() : this.gifResource.getSize();
    }

    public CacheableResource<Bitmap> getBitmapResource() {
        return this.bitmapResource;
    }

    public CacheableResource<MediaStream2> getGifResource() {
        return this.gifResource;
    }
}
