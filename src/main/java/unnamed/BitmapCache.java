/*
 * Abstract bitmap provider for grid items that subclasses implement through getBitmap. The
 * two-argument constructor also creates an LruCache whose size and entry weights are both counted
 * in kilobytes. The three-argument constructor only stores the decode options, which the
 * two-argument form passes as null.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public abstract class BitmapCache extends GridBitmapProvider {

    private LruCache<Integer, Bitmap> cache;

    private BitmapFactory.Options decodeOptions;

    public BitmapCache(int gridItemWidth , int gridItemHeight){
       this(gridItemWidth, gridItemHeight, null);

        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // a sixteenth of the available memory, measured in kilobytes
        final int cacheSize = maxMemory / 16;

        cache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                // Returns the weight in kilobytes to match the cache limit; a bitmap with 1000 row
                // bytes and 500 rows weighs 488. With a 256 MB heap the limit is 262144 / 16 =
                // 16384.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }


    public BitmapCache(int gridItemWidth , int gridItemHeight, BitmapFactory.Options decodeOptions){
        super(gridItemWidth, gridItemHeight);
        new BitmapFactory.Options();
        this.decodeOptions = decodeOptions;
    }

    @Override
    protected abstract Bitmap getBitmap(Column item);
}
