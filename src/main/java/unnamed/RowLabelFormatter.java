/*
 * Produces row-header labels for a table. Row 1 is the index header, later rows show their data
 * number, and an optional total row follows the data.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public class RowLabelFormatter extends AbstractLabelRenderer {

    private final int dataCount;
    private final boolean showTotal;

    public RowLabelFormatter(int dataCount, boolean showTotal) {
        this.dataCount = dataCount;
        this.showTotal = showTotal;
    }

    @Override
    public String getLabel(Integer value) {
        if (value == 1) {
            return "序号";
        }
        // Example with dataCount 5 and showTotal true: values 2 to 6 give "1" to "5", and value 7
        // gives "合计" because 5 < 6.
        if (showTotal && dataCount < value - 1) {
            return "合计";
        } else {
            return String.valueOf(value - 1);
        }
    }

    @Override
    public void draw(Canvas canvas, int row, Rect rect, DecorationStyle decorationStyle) {
        super.draw(canvas, row, rect, decorationStyle);
    }
}
