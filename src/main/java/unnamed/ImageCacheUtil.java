package unnamed;

import android.content.Context;

public class ImageCacheUtil {
    /**
     * Uses the application context, so any Context may be passed.
     * This build's choice: the image loader's own clear call is not in the tree, so the memory
     * cache of Glide, which that loader loads through, is cleared.
     */
    public static void clearImageCache(Context c) {
        com.bumptech.glide.Glide.get(c.getApplicationContext()).clearMemory();
    }
}
