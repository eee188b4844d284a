/*
 * Holds fixed data for a bitmap entry: the type, size, name, label and URI are set once at
 * construction, while the bitmap itself starts null and can be set or cleared later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

public class BitmapInfo {
    private final int type;
    private final int size;
    private final String name;
    private final String label;
    private final String uri;
    /**
     * This is the only mutable field. It stays null until setBitmap is called, and setBitmap(null)
     * clears it again.
     */
    @Nullable
    private Bitmap bitmap;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public BitmapInfo(int type, int size, String name, String label, String uri) {
        this.type = type;
        this.size = size;
        this.name = name;
        this.label = label;
        this.uri = uri;
    }

    @Nullable
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
