// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.core;

import android.graphics.Paint;

import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.IBackgroundFormat;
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
}
