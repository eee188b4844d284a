/*
 * Reuses ARGB_8888 bitmaps, grouped into lists by width, so callers can avoid allocating new ones.
 * obtain removes and returns a pooled bitmap whose width and height both match, or else creates a
 * new one. release clears a bitmap to transparent and adds it to the list for its width. clear
 * recycles every pooled bitmap and empties the pool. Each step that reads or changes the lists is
 * synchronized on the width map itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

public class BitmapPool {
    // 存放所有图片的数据结构
    // O(logN)的查找/删除, O(N)的插入

    // The key is width, and the value is the list of bitmaps with that width.
    private final SparseArray<ArrayList<Bitmap>> bitmapsByWidth;

    public BitmapPool() {
        bitmapsByWidth = new SparseArray<>();

        Log.d("BitmapCache", "construct: hash = " + hashCode());
    }

    /**
     * A bitmap that is used again starts with no pixels left over from its last user.
     */
    private void eraseBitmap(Bitmap bitmap) {
        final Canvas cv = new Canvas(bitmap);
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void clear() {
        synchronized (bitmapsByWidth) {
            int totalSize = bitmapsByWidth.size();
            Log.d("BitmapCache", "clear: hash = " + hashCode() + ", size = " + bitmapsByWidth.size());

            // Pooled bitmaps are recycled, not just dropped. A caller that still holds a bitmap it
            // released must not use it after clear runs.
            for (int i = 0; i < totalSize; ++i) {
                ArrayList<Bitmap> bitmapList = bitmapsByWidth.valueAt(i);

                if (bitmapList == null) {
                    continue;
                }

                for (Bitmap bitmap : bitmapList) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            bitmapsByWidth.clear();
        }
    }

    public Bitmap obtain(int width, int height) {
        // A width or height of zero or less returns null instead of a bitmap, so callers must
        // check for null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        synchronized (bitmapsByWidth) {
            ArrayList<Bitmap> bitmaps;
            // On a miss an empty list is left in the map for this width, and release fills it
            // later.
            bitmaps = bitmapsByWidth.get(width);
            // 如果不存在对应宽度的bitmap, 则新建数组对象
            if (bitmaps == null) {
                bitmaps = new ArrayList<>();
                bitmapsByWidth.put(width, bitmaps);
            }
            // 遍历所有bitmap
            for (int i = 0; i < bitmaps.size(); ++i) {
                Bitmap bitmap = bitmaps.get(i);
                // Both sizes must match. For example, a 100x50 request skips a pooled 100x80
                // bitmap and ends up creating a new one.
                if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    bitmaps.remove(bitmap);
                    return bitmap;
                }
            }
            // 缓存池中不存在, 创建新的
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A new bitmap goes into the pool only when it is passed to release.
            return bitmap;
        }
    }

    public void release(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Erasing runs outside the lock. The same bitmap released twice is stored twice in its
        // width list.
        eraseBitmap(bitmap);
        int width = bitmap.getWidth();
        synchronized (bitmapsByWidth) {
            // 把bitmap插入到bitmap列表中
            ArrayList<Bitmap> bitmaps = bitmapsByWidth.get(width);
            if (bitmaps == null) {
                bitmaps = new ArrayList<>();
                bitmapsByWidth.put(width, bitmaps);
            }
            bitmaps.add(bitmap);
        }
    }
}
