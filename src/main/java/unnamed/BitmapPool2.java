/*
 * Declares a bitmap pool that takes bitmaps back and hands out ones matching a width, height and
 * config.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool2 {
    boolean put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);
}
