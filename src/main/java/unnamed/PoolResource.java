/*
 * Wraps an ImageRef and returns its bitmap to a BitmapPool2 on recycle rather than freeing it. Its
 * size is the bitmap's byte size, and it reports no format.
 */
package unnamed;

public class PoolResource extends BaseResource<ImageRef> {

    private final BitmapPool2 pool;

    public PoolResource(ImageRef imageRef, BitmapPool2 pool) {
        super(imageRef);
        this.pool = pool;
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public int getSize() {
        return Pools.getByteSize(resource.getBitmap());
    }

    @Override
    public void recycle() {
        pool.put(resource.getBitmap());
    }
}
