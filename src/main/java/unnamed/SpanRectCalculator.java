/*
 * Computes the on-screen rectangle of a table cell that may span several rows and columns, using
 * the span nodes from the table layout stored by setTable. measureSpan returns the given rectangle
 * unchanged for cells without a node and null when a node has -1 in either field; otherwise it
 * extends the rectangle's right and bottom by the summed, scaled sizes of the spanned cells.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Rect;

import java.util.List;

public class SpanRectCalculator<T> {
    private Node[][] spans;
    private DecorationModel<T> table;

    public Rect measureSpan(int row, int col, Rect possibleSpan, float viewSpanScale) {
        // Spans stay null until setTable runs, so the rectangle is then returned untouched.
        if (this.spans != null && this.spans.length > row) {
            Node node = this.spans[row][col];
            if (node == null) {
                return possibleSpan;
            }
            if (node.row == -1 || node.col == -1) {
                return null;
            }
            List<Column> columns = this.table.getColumns();
            int[] rowHeights = this.table.getLayout().getRowHeights();
            int itemWidth = 0;
            int itemHeight = 0;
            int right = possibleSpan.left;
            int bottom = possibleSpan.top;
            // Sums widths from column col onward, for node.row columns and no further than the
            // column count; for example, widths 100 and 80 with node.row 2 and scale 1.5 put right
            // at left + 270.
            for (int i = col; i < Math.min(columns.size(), node.row + col); i++) {
                itemWidth += columns.get(i).getWidth();
            }
            // Heights are summed the same way from row onward, for node.col rows and bounded by
            // rowHeights.length.
            for (int i2 = row; i2 < Math.min(rowHeights.length, node.col + row); i2++) {
                itemHeight += rowHeights[i2];
            }
            possibleSpan.right = (int) (((float) right) + (((float) itemWidth) * viewSpanScale));
            possibleSpan.bottom = (int) (((float) bottom) + (((float) itemHeight) * viewSpanScale));
            return possibleSpan;
        }
        return possibleSpan;
    }

    /**
     * Reads the span grid once here, so later changes to the layout's spans are not picked up
     * until setTable is called again.
     */
    public void setTable(DecorationModel<T> table) {
        this.table = table;
        this.spans = table.getLayout().getSpans();
    }
}
