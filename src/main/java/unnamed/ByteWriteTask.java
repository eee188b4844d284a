/*
 * Carries a loader and a slice of a byte array; run passes the loader's cacheKey and a
 * ByteWriteCallback over this slice to H().b.
 */
package unnamed;

class ByteWriteTask implements Runnable {

    final ProgressiveImageLoader loader;
    final byte[] bytes;
    final int offset;
    final int count;

    ByteWriteTask(ProgressiveImageLoader loader, byte[] bytes, int offset, int count){
        this.loader = loader;
        this.bytes = bytes;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public void run() {
        com.squareup.picasso.h.H().b(loader.cacheKey , new ByteWriteCallback(this));
    }
}
