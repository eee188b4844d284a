package unnamed;

import android.content.Context;

public class ImageCacheUtil {
    /**
     * Uses the application context, so any Context may be passed.
     */
    public static void clearImageCache(Context c) {
        com.squareup.picasso.h.c0(c.getApplicationContext()).d();
    }
}
