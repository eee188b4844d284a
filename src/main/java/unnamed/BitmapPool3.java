/*
 * Contract for a bitmap pool: store, fetch by size and config, evict, and derive keys and sizes.
 */
package unnamed;

import android.graphics.Bitmap;

interface BitmapPool3 {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getKey(int width, int height, Bitmap.Config config);

    String getBitmapKey(Bitmap bitmap);

    int getSize(Bitmap bitmap);
}
