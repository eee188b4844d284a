/*
 * Static helpers that look up colors, dimensions, drawables and strings by resource id, through
 * the context held by AppContextHolder. Each call fetches that context's Resources anew.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ResourceUtils3 {

    public static int getColor2(@ColorRes int res) {
        return getResources2().getColor(res);
    }

    public static int getDimenPixels(@DimenRes int res) {
        // getDimension returns a float; the cast drops the fraction, so 10.6 becomes 10.
        return (int) getResources2().getDimension(res);
    }

    public static Drawable getDrawable2(@DrawableRes int res) {
        return getResources2().getDrawable(res);
    }

    public static Resources getResources2() {
        Context context = AppContextHolder.getContext();
        // A null context from getContext makes this line throw NullPointerException.
        return context.getResources();
    }

    public static String getString3(@StringRes int res) {
        return getResources2().getString(res);
    }

    public static String getFormattedString(@StringRes int res, Object... formatArgs) {
        return getResources2().getString(res, formatArgs);
    }
}
