package unnamed;

import android.graphics.Bitmap;

/**
 * 复用Bitmap
 * 属于Bitmap优化
 */
class BitmapPoolAdapter implements BitmapPools.BitmapPoolCallback {
    //缓存图片
    private final BitmapPool2 bitmapPool;

    /**
     * 填充数据
     * @param bitmapPool 缓存图片
     */
    public BitmapPoolAdapter(BitmapPool2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * 进行图片释放
     * @param bitmap 图片
     */
    @Override
    public void release(Bitmap bitmap) {
        // A bitmap the pool rejects is recycled immediately, so callers must not touch it after
        // release.
        if (!bitmapPool.put(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * 从缓存中取可复用的图片
     * @param width 宽
     * @param height 高
     * @param config 配置
     * @return 返回的Bitmap
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The bitmap comes straight from getDirty and is not cleared here.
        return bitmapPool.getDirty(width, height, config);
    }
}
