// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.column.ColumnCell;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;
import com.sankuai.ng.widget.form.data.table.TableData;
import com.sankuai.ng.widget.form.listener.ScrollDelayCallback;
import com.sankuai.ng.widget.form.listener.TitleClickCallback;
import com.sankuai.ng.widget.form.utils.DrawUtils;

import java.util.List;

/**
 * A view that shows a TableData: the table name, a row of column titles and the content rows, each
 * cell measured and drawn by its column's formats. Fixed columns stay at the left and the title row
 * at the top while the rest scrolls by dragging.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final MatrixHelper matrixHelper = new MatrixHelper(this);
    private final TableProvider provider = new TableProvider();
    private TableData<T> tableData;
    private int[] columnWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int nameHeight;
    private int titleHeight;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private int[] columnLefts = new int[0];
    private TitleClickCallback titleClickListener;
    private ScrollDelayCallback scrollListener;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TableConfig getConfig() {
        return config;
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    public TableProvider getProvider() {
        return provider;
    }

    /** Measures the shown data again and redraws it (after its values or images changed). */
    public void refreshTable() {
        measureTable();
        requestLayout();
        invalidate();
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /** Shows the data: measures every column and row again and redraws. */
    @SuppressWarnings("unchecked")
    public void setTableData(TableData<T> tableData) {
        if (this.tableData != null && this.tableData != tableData) {
            // The formats of the data shown before are dropped.
            for (Column column : this.tableData.getColumns()) {
                column.getDrawFormat().release(config);
            }
        }
        this.tableData = tableData;
        measureTable();
        requestLayout();
        invalidate();
    }

    private ITitleDrawFormat titleFormat(Column column) {
        return column.getTitleFormat() != null ? column.getTitleFormat() : tableData.getTitleDrawFormat();
    }

    @SuppressWarnings("unchecked")
    private void measureTable() {
        List<Column> columns = tableData == null ? java.util.Collections.<Column>emptyList() : tableData.getColumns();
        int rows = tableData == null ? 0 : tableData.getRowCount();
        columnWidths = new int[columns.size()];
        rowHeights = new int[rows];
        titleHeight = 0;
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            ITitleDrawFormat tf = titleFormat(column);
            int width = tf.measureWidth(column, config) + 2 * config.getColumnTitleHorizontalPadding();
            titleHeight = Math.max(titleHeight, tf.measureHeight(config) + 2 * config.getColumnTitleVerticalPadding());
            for (int r = 0; r < rows; r++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, r, config)
                        + 2 * config.getHorizontalPadding());
                rowHeights[r] = Math.max(rowHeights[r], column.getDrawFormat().measureHeight(column, r, config)
                        + 2 * config.getVerticalPadding());
            }
            columnWidths[c] = width;
        }
        nameHeight = config.isShowTableTitle() && tableData != null && tableData.getTableName() != null
                ? DrawUtils.getTextHeight(config.getTableTitleStyle(), config.getPaint()) + 2 * config.getVerticalPadding()
                : 0;
    }

    private int sum(int[] values) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureContentWidth(widthMeasureSpec), measureContentHeight(heightMeasureSpec));
    }

    /** Width of the content (all columns), resolved against the spec. */
    protected int measureContentWidth(int widthMeasureSpec) {
        return resolveSize(sum(columnWidths), widthMeasureSpec);
    }

    /** Height of the content (name, titles and all rows), resolved against the spec. */
    protected int measureContentHeight(int heightMeasureSpec) {
        return resolveSize(nameHeight + titleHeight + sum(rowHeights), heightMeasureSpec);
    }

    /** Sets who is told of taps on column titles. */
    public void setOnColumnClickExactListener(TitleClickCallback listener) {
        this.titleClickListener = listener;
    }

    /** Sets who is told when the content scrolls. */
    public void setScrollListener(ScrollDelayCallback listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollTable((int) (lastX - event.getX()), (int) (lastY - event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
            onTap(event.getX(), event.getY());
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Tells the title or cell listener about a tap at x, y (view coordinates). */
    @SuppressWarnings("unchecked")
    private void onTap(float x, float y) {
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        int top = nameHeight + titleHeight;
        for (int c = 0; c < columns.size() && c < columnLefts.length; c++) {
            int left = columnLefts[c];
            if (x < left || x >= left + columnWidths[c]) {
                continue;
            }
            Column column = columns.get(c);
            PointF point = new PointF(x, y);
            if (y >= nameHeight && y < top) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(new ColumnCell(column, left, nameHeight, columnWidths[c], titleHeight), point);
                }
                return;
            }
            int rowTop = top - matrixHelper.translateY;
            for (int r = 0; r < rowHeights.length; r++) {
                if (y >= rowTop && y < rowTop + rowHeights[r] && y >= top) {
                    if (column.getCellClickListener() != null) {
                        Object value = r < column.getDatas().size() ? column.getDatas().get(r) : null;
                        column.getCellClickListener().onCellClick(column, column.getFieldName(), value, r,
                                new Rect(left, rowTop, left + columnWidths[c], rowTop + rowHeights[r]), point);
                    }
                    return;
                }
                rowTop += rowHeights[r];
            }
            return;
        }
    }

    /** Moves the scrolling part by dx, dy px, kept within the table's size. */
    void scrollTable(int dx, int dy) {
        int maxX = Math.max(0, sum(columnWidths) - getWidth());
        int maxY = Math.max(0, nameHeight + titleHeight + sum(rowHeights) - getHeight());
        int oldX = matrixHelper.translateX;
        int oldY = matrixHelper.translateY;
        matrixHelper.translateX = Math.max(0, Math.min(maxX, matrixHelper.translateX + dx));
        matrixHelper.translateY = Math.max(0, Math.min(maxY, matrixHelper.translateY + dy));
        invalidate();
        if (scrollListener != null && (oldX != matrixHelper.translateX || oldY != matrixHelper.translateY)) {
            scrollListener.onScrollChanged();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return sum(columnWidths);
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return matrixHelper.translateX;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return nameHeight + titleHeight + sum(rowHeights);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return matrixHelper.translateY;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        Paint paint = config.getPaint();
        if (nameHeight > 0) {
            config.getTableTitleStyle().fillPaint(paint);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(tableData.getTableName(), DrawUtils.getTextX(0, getWidth(), paint),
                    nameHeight / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        List<Column> columns = tableData.getColumns();
        int fixedRight = 0;
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c).isFixed()) {
                fixedRight += columnWidths[c];
            }
        }
        int top = nameHeight + titleHeight;
        columnLefts = new int[columns.size()];
        // Scrolling columns first, then the fixed ones over them.
        for (int pass = 0; pass < 2; pass++) {
            int left = pass == 0 ? fixedRight - matrixHelper.translateX : 0;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                if (column.isFixed() != (pass == 1)) {
                    continue;
                }
                int right = left + columnWidths[c];
                columnLefts[c] = left;
                column.setPosition(c + 1);
                int y = top - matrixHelper.translateY;
                canvas.save();
                canvas.clipRect(pass == 0 ? fixedRight : 0, top, pass == 0 ? getWidth() : fixedRight, getHeight());
                for (int r = 0; r < rowHeights.length; r++) {
                    Rect rect = new Rect(left, y, right, y + rowHeights[r]);
                    CellPosition position = new CellPosition(column, r);
                    position.col = c;
                    if (config.getContentCellBackgroundFormat() != null
                            && config.getContentCellBackgroundFormat().isDraw(position)) {
                        config.getContentCellBackgroundFormat().drawBackground(canvas, rect, position, paint);
                    }
                    column.getDrawFormat().draw(canvas, rect, position, config);
                    if (config.getGridFormat() != null) {
                        config.getContentGridStyle().fillPaint(paint);
                        config.getGridFormat().drawContentGrid(canvas, c, r, rect, position, paint);
                    }
                    y += rowHeights[r];
                }
                canvas.restore();
                canvas.save();
                canvas.clipRect(pass == 0 ? fixedRight : 0, nameHeight, pass == 0 ? getWidth() : fixedRight, top);
                Rect titleRect = new Rect(left, nameHeight, right, top);
                titleFormat(column).draw(canvas, column, titleRect, config);
                if (config.getGridFormat() != null) {
                    config.getColumnTitleGridStyle().fillPaint(paint);
                    config.getGridFormat().drawColumnTitleGrid(canvas, new Rect(left, nameHeight, right, top), column, c, paint);
                }
                canvas.restore();
                left = right;
            }
        }
        if (provider.getTipFormat() != null) {
            Rect bound = new Rect(0, 0, getWidth(), getHeight());
            for (int c = 0; c < columns.size(); c++) {
                if (provider.getTipFormat().isShowTip(columns.get(c), -1)) {
                    provider.getTipFormat().drawTip(canvas, columnLefts[c] + columnWidths[c] / 2f, nameHeight,
                            bound, columns.get(c), -1);
                }
            }
        }
        if (config.getFixedColumnShadow() != null && fixedRight > 0) {
            config.getFixedColumnShadow().draw(canvas, new Rect(0, nameHeight, fixedRight, getHeight()));
        }
        if (config.getFixedTitleShadow() != null) {
            config.getFixedTitleShadow().draw(canvas, new Rect(0, nameHeight, getWidth(), top));
        }
    }
}
