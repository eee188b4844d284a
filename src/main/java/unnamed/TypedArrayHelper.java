/*
 * Resolves styled attributes, preferring AppCompatResourceLoader whenever the attribute refers to
 * a resource and falling back to the TypedArray's own getter. getVectorDrawable differs: it builds
 * a TextAppearance from the resource and has no fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.StyleableRes;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TypedArrayHelper {

    @Nullable
    public static ColorStateList getColorStateList(Context context, TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            // A literal color such as #FF0000 has no resource id, so getResourceId returns 0 and
            // the TypedArray value is used.
            if (id != 0) {
                ColorStateList value = AppCompatResourceLoader.getColorStateList(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        // Also reached when the loader returns null or the attribute is unset.
        return a.getColorStateList(index);
    }

    @Nullable
    public static Drawable getDrawable(Context context, TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                Drawable value = AppCompatResourceLoader.getDrawable(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getDrawable(index);
    }

    @Nullable
    public static TextAppearance getVectorDrawable(Context context, TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                return new TextAppearance(context, id);
            }
        }
        // With no resource id, or no value at all, the result is null.
        return null;
    }

    @StyleableRes
    static int getStyleableIndex(TypedArray ta, @StyleableRes int descendantIndex, @StyleableRes int ancestorIndex) {
        // If only the ancestor index is set, the ancestor index is returned; if neither is set,
        // the ancestor index is still returned.
        return ta.hasValue(descendantIndex) ? descendantIndex : ancestorIndex;
    }
}
