/*
 * Decodes a frame source into a bitmap resource by handing source.getFrame() and the bitmap pool
 * to BitmapUtils.obtain. The requested width and height are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

class GifFrameBitmapDecoder implements ResourceDecoder<BitmapPools, Bitmap> {
  private final BitmapPool2 bitmapPool;

  public GifFrameBitmapDecoder(BitmapPool2 bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public CacheableResource<Bitmap> decode(BitmapPools source,
      int width, int height) {
    return BitmapUtils.obtain(source.getFrame(), null, bitmapPool);
  }


  @Override
  public String getId() {
    return "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
  }
}
