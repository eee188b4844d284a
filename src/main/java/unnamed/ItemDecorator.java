package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ItemDecorator {
    void onDraw(Canvas c, ColumnInfo column, Rect parent, DecorationStyle decorationStyle);

    /**
     * The offset depends only on the decoration style, not on a column.
     */
    int getItemOffset(DecorationStyle decorationStyle);

    int getSectionHeight(ColumnInfo column, DecorationStyle decorationStyle);
}
