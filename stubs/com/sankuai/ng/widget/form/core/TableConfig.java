// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

import android.graphics.Paint;

import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundColorFormat;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.ng.widget.form.data.format.bg.IBackgroundFormat;
import com.sankuai.ng.widget.form.data.format.grid.BaseGridFormat;
import com.sankuai.ng.widget.form.data.style.LineStyle;
import com.sankuai.ng.widget.form.data.format.draw.BorderDrawFormat;
import com.sankuai.ng.widget.form.data.style.TextStyle;

/** Styles, paddings and backgrounds a SmartTable draws with. Setters return this for chaining. */
public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextStyle contentStyle = new TextStyle();
    private TextStyle columnTitleStyle = new TextStyle();
    private TextStyle tableTitleStyle = new TextStyle();
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private int verticalPadding = 10;
    private int columnTitleVerticalPadding = 10;
    private int horizontalPadding = 10;
    private int columnTitleHorizontalPadding = 10;
    private float zoom = 1f;
    private BorderDrawFormat fixedColumnShadow;
    private BorderDrawFormat fixedTitleShadow;
    private IBackgroundFormat<CellPosition> contentCellBackgroundFormat;
    private IBackgroundFormat<Column> columnCellBackgroundFormat;
    private IBackgroundFormat<Column> countCellBackgroundFormat;
    private IBackgroundFormat<Integer> ySequenceCellBackgroundFormat;
    private BackgroundColorFormat columnTitleBackground;
    private BackgroundColorFormat contentBackground;
    private BackgroundColorFormat countBackground;
    private BackgroundColorFormat ySequenceBackground;
    private BaseGridFormat gridFormat;
    private LineStyle contentGridStyle = new LineStyle();
    private LineStyle columnTitleGridStyle = new LineStyle();
    private TextStyle sequenceStyle = new TextStyle();
    private int sequenceVerticalPadding;
    private int sequenceHorizontalPadding;
    private boolean fixedYSequence;
    private boolean fixedTitle;
    private boolean fixedXSequence;
    private boolean fixedCountRow;
    private boolean showColumnTitle = true;
    private boolean singleTapImmediateHandle;
    private boolean zoomEnabled;

    /** The paint formats draw with (its settings are overwritten by each draw). */
    public Paint getPaint() {
        return paint;
    }

    public TextStyle getContentStyle() {
        return contentStyle;
    }

    public TextStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public TextStyle getTableTitleStyle() {
        return tableTitleStyle;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    /** Padding left and right of cell text, in px (same as getHorizontalPadding). */
    public int getPadding() {
        return horizontalPadding;
    }

    public float getZoom() {
        return zoom;
    }

    public BorderDrawFormat getFixedColumnShadow() {
        return fixedColumnShadow;
    }

    public BorderDrawFormat getFixedTitleShadow() {
        return fixedTitleShadow;
    }

    public IBackgroundFormat<CellPosition> getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    public IBackgroundFormat<Column> getColumnCellBackgroundFormat() {
        return columnCellBackgroundFormat;
    }

    /** Sets whether the column letters row (X sequence) shows. */
    public TableConfig w0(boolean show) {
        showXSequence = show;
        return this;
    }

    /** Sets whether the row numbers column (Y sequence) shows. */
    public TableConfig x0(boolean show) {
        showYSequence = show;
        return this;
    }

    /** Sets whether the table name row shows. */
    public TableConfig y0(boolean show) {
        showTableTitle = show;
        return this;
    }

    /** Sets the padding above and below content text, in px. */
    public TableConfig c0(int padding) {
        verticalPadding = padding;
        return this;
    }

    /** Sets the padding above and below column titles, in px. */
    public TableConfig a0(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    /** Sets the padding left and right of cell text, in px. */
    public TableConfig o0(int padding) {
        horizontalPadding = padding;
        return this;
    }

    /** Sets the padding left and right of column titles, in px. */
    public TableConfig C0(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }

    /** Sets the column title style. */
    public TableConfig b0(TextStyle style) {
        columnTitleStyle = style;
        return this;
    }

    /** Sets the table name style. */
    public TableConfig B0(TextStyle style) {
        tableTitleStyle = style;
        return this;
    }

    /** Sets the content text style. */
    public TableConfig g0(TextStyle style) {
        contentStyle = style;
        return this;
    }

    /** Sets the shadow drawn right of the fixed columns (null: none). */
    public TableConfig p0(BorderDrawFormat shadow) {
        fixedColumnShadow = shadow;
        return this;
    }

    /** Sets the shadow drawn below the column titles (null: none). */
    public TableConfig A0(BorderDrawFormat shadow) {
        fixedTitleShadow = shadow;
        return this;
    }

    /** Sets the background of each content cell. */
    public TableConfig e0(IBackgroundFormat<CellPosition> format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    /** Sets the background of each column title cell. */
    public TableConfig X(IBackgroundFormat<Column> format) {
        columnCellBackgroundFormat = format;
        return this;
    }

    // The setters below carry the shrunk names of another build of the library, as the React Native
    // table's styling code calls them. Where that code's own names (its config bean's getters) say what a
    // setter sets, the comment says so; the others are this build's reading of them, noted as such.

    /** Sets whether the row numbers column (Y sequence) shows. */
    public TableConfig e(boolean show) {
        showYSequence = show;
        return this;
    }

    /** Sets whether the row numbers column stays fixed at the left. */
    public TableConfig b(boolean fixed) {
        fixedYSequence = fixed;
        return this;
    }

    /** Sets whether the column titles stay fixed at the top. */
    public TableConfig c(boolean fixed) {
        fixedTitle = fixed;
        return this;
    }

    /** Sets whether a single tap is handled at once (without waiting for a double tap). */
    public TableConfig j(boolean immediate) {
        singleTapImmediateHandle = immediate;
        return this;
    }

    /** Sets whether the column letters row shows (this build's reading of the name). */
    public TableConfig d(boolean show) {
        showXSequence = show;
        return this;
    }

    /** Sets whether the table name row shows (this build's reading of the name). */
    public TableConfig f(boolean show) {
        showTableTitle = show;
        return this;
    }

    /** Sets whether the column letters row stays fixed (this build's reading of the name). */
    public TableConfig i(boolean fixed) {
        fixedXSequence = fixed;
        return this;
    }

    /** Sets whether the totals row stays fixed at the bottom (this build's reading of the name). */
    public TableConfig h(boolean fixed) {
        fixedCountRow = fixed;
        return this;
    }

    /** Sets whether the column titles show (this build's reading of the name). */
    public TableConfig g(boolean show) {
        showColumnTitle = show;
        return this;
    }

    /** Sets whether the table may be zoomed (this build's reading of the name). */
    public TableConfig a(boolean enabled) {
        zoomEnabled = enabled;
        return this;
    }

    /** Sets the background of the whole column titles row. */
    public TableConfig b(BackgroundColorFormat format) {
        columnTitleBackground = format;
        return this;
    }

    /** Sets the background of the whole content. */
    public TableConfig c(BackgroundColorFormat format) {
        contentBackground = format;
        return this;
    }

    /** Sets the background of the whole totals row. */
    public TableConfig d(BackgroundColorFormat format) {
        countBackground = format;
        return this;
    }

    /** Sets the background of the whole row numbers column. */
    public TableConfig a(BackgroundColorFormat format) {
        ySequenceBackground = format;
        return this;
    }

    /** Sets the background of each column title cell. */
    public TableConfig b(BackgroundFormat<Column> format) {
        columnCellBackgroundFormat = format;
        return this;
    }

    /** Sets the background of each content cell. */
    public TableConfig a(BackgroundFormat<CellPosition> format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    /** Sets the background of each totals cell. */
    public TableConfig d(BackgroundFormat<Column> format) {
        countCellBackgroundFormat = format;
        return this;
    }

    /** Sets the background of each row number cell (rows counted from 1). */
    public TableConfig c(BackgroundFormat<Integer> format) {
        ySequenceCellBackgroundFormat = format;
        return this;
    }

    /** Sets the shadow drawn right of the fixed columns (its direction is HORIZONTAL). */
    public TableConfig b(BorderDrawFormat shadow) {
        fixedColumnShadow = shadow;
        return this;
    }

    /** Sets the shadow drawn below the column titles. */
    public TableConfig a(BorderDrawFormat shadow) {
        fixedTitleShadow = shadow;
        return this;
    }

    /** Sets the grid lines format. */
    public TableConfig a(BaseGridFormat format) {
        gridFormat = format;
        return this;
    }

    /** Sets the content text style. */
    public TableConfig c(TextStyle style) {
        contentStyle = style;
        return this;
    }

    /** Sets the column title style (this build's reading of the name). */
    public TableConfig a(TextStyle style) {
        columnTitleStyle = style;
        return this;
    }

    /** Sets the table name style (this build's reading of the name). */
    public TableConfig d(TextStyle style) {
        tableTitleStyle = style;
        return this;
    }

    /** Sets the row numbers and totals style (this build's reading of the name). */
    public TableConfig b(TextStyle style) {
        sequenceStyle = style;
        return this;
    }

    /** Sets the content grid line style (this build's reading of the name). */
    public TableConfig a(LineStyle style) {
        contentGridStyle = style;
        return this;
    }

    /** Sets the column title grid line style (this build's reading of the name). */
    public TableConfig b(LineStyle style) {
        columnTitleGridStyle = style;
        return this;
    }

    /** Sets the padding above and below content text, in px (this build's reading of the name). */
    public TableConfig a(int padding) {
        verticalPadding = padding;
        return this;
    }

    /** Sets the padding left and right of cell text, in px (this build's reading of the name). */
    public TableConfig b(int padding) {
        horizontalPadding = padding;
        return this;
    }

    /** Sets the padding above and below column titles, in px (this build's reading of the name). */
    public TableConfig f(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    /** Sets the padding left and right of column titles, in px (this build's reading of the name). */
    public TableConfig g(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }

    /** Sets the padding above and below row numbers, in px (this build's reading of the name). */
    public TableConfig c(int padding) {
        sequenceVerticalPadding = padding;
        return this;
    }

    /** Sets the padding left and right of row numbers, in px (this build's reading of the name). */
    public TableConfig e(int padding) {
        sequenceHorizontalPadding = padding;
        return this;
    }

    public BaseGridFormat getGridFormat() {
        return gridFormat;
    }

    public LineStyle getContentGridStyle() {
        return contentGridStyle;
    }

    public LineStyle getColumnTitleGridStyle() {
        return columnTitleGridStyle;
    }

    public TextStyle getSequenceStyle() {
        return sequenceStyle;
    }

    public BackgroundColorFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public BackgroundColorFormat getContentBackground() {
        return contentBackground;
    }

    public IBackgroundFormat<Column> getCountCellBackgroundFormat() {
        return countCellBackgroundFormat;
    }

    public IBackgroundFormat<Integer> getYSequenceCellBackgroundFormat() {
        return ySequenceCellBackgroundFormat;
    }

    public boolean isFixedTitle() {
        return fixedTitle;
    }

    public boolean isFixedYSequence() {
        return fixedYSequence;
    }

    public boolean isSingleTapImmediateHandle() {
        return singleTapImmediateHandle;
    }
}
