/*
 * Offers static helpers to read a dimension in pixels from a context's resources and to test
 * whether a collection is null or empty.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DimenRes;

import java.util.Collection;

public class ViewUtils {
    public static int getDimensionPixelSize2(Context context, @DimenRes int i) {
        return context.getResources().getDimensionPixelSize(i);
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
