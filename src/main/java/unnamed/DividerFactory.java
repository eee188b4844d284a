/*
 * Builds DividerItemDecoration instances that draw a given drawable between list items.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;

public class DividerFactory {

    /**
     * displayOrientation goes straight to DividerItemDecoration, so it must be HORIZONTAL or
     * VERTICAL; any other value makes the constructor throw IllegalArgumentException.
     */
    public static DividerItemDecoration createDivider(@NonNull Context context, int displayOrientation, @DrawableRes int drawable) {
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(context, displayOrientation);
        itemDecoration.setDrawable(context.getResources().getDrawable(drawable));
        return itemDecoration;
    }

    /**
     * Divider for a vertical list, inset in pixels: with paddingLeft 16 and paddingRight 0, the
     * line starts 16 px in from the left edge.
     */
    public static DividerItemDecoration createInsetDivider(@NonNull Context context, int paddingLeft, int paddingRight) {
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new InsetDrawable(context.getResources().getDrawable(DrawableIds.ng_recycler_divider), paddingLeft, 0, paddingRight, 0));
        return itemDecoration;
    }
}
