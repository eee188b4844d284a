/*
 * Cache resource wrapping an ImageResourceHolder. Recycling and size are delegated to the holder
 * and its bitmap or gif resource. A key set through setKey takes precedence; otherwise getKey
 * reads one from the inner resources.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * A resource wrapping an {@link ImageResourceHolder} that holds a bitmap or a gif resource.
 */
public class ResourceHolder2 implements CacheableResource<ImageResourceHolder> {

  /**
   * The data returned by this resource.
   */
  private final ImageResourceHolder data;

  /**
   * The key of this resource.
   */
  private CacheKey2 key;

    public ResourceHolder2(ImageResourceHolder data) {
        // A null holder fails at construction with a NullPointerException carrying this message.
        this.data = Objects.requireNonNull(data, "Data must not be null");
    }

  @Override
  public CacheKey2 getKey() {
    if (key != null) {
      return key;
    } else {
      // With no explicit key, the bitmap resource's key wins over the gif's. If neither inner
      // resource exists, the result is null.
      CacheKey2 bitmapCacheKey = null;
      ImageResourceHolder holder = this.get();
      if(holder != null){
        CacheableResource<Bitmap> bitmapCacheableResource = holder.getBitmapResource();
        CacheableResource<MediaStream2> gifResource = holder.getGifResource();
        if(bitmapCacheableResource != null){
          bitmapCacheKey = bitmapCacheableResource.getKey();
        }else if(gifResource != null){
          bitmapCacheKey = gifResource.getKey();
        }
      }
      return bitmapCacheKey;
    }
  }

  @Override
  public void recycle() {
    // Both inner resources are recycled if present, so a holder carrying both releases both.
    CacheableResource<Bitmap> bitmapCacheableResource = data.getBitmapResource();
    if(bitmapCacheableResource != null){
      bitmapCacheableResource.recycle();
    }
    CacheableResource<MediaStream2> gifResource = data.getGifResource();
    if(gifResource != null){
      gifResource.recycle();
    }
  }

  @Override
  public void setKey(CacheKey2 key) {
    this.key = key;
  }

  @Override
  public ImageResourceHolder get() {
    return data;
  }

  @Override
  public String getFormat() {
    // The format is always null for this wrapper.
    return null;
  }

  @Override
  public int getSize() {
    return this.data.getSize();
  }
}
