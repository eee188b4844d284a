/*
 * Declares the callbacks a decorator provides, each given a DecorationStyle: drawing for a column,
 * item offset and section height.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ItemDecorator {
    void onDraw(Canvas c, Column column, Rect parent, DecorationStyle decorationStyle);

    int getItemOffset(DecorationStyle decorationStyle);

    int getSectionHeight(Column column, DecorationStyle decorationStyle);
}
