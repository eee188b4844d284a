// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.column;

import android.graphics.Paint;

import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** One table column: its title, the field it shows, its values and how they are drawn. */
public class Column<T> {
    private String columnName;
    private String fieldName;
    private List<T> datas = new ArrayList<>();
    private Paint.Align textAlign;
    private Paint.Align titleAlign;
    private boolean fixed;
    private DrawFormat<T> drawFormat = new TextDrawFormat<>();
    private ITitleDrawFormat titleFormat;
    private int position;
    private Function<T, String> extractor;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    /** Returns the text shown in the cell of the given row ("" past the end or for null). */
    public String getCellText(int row) {
        if (row < 0 || row >= datas.size() || datas.get(row) == null) {
            return "";
        }
        return String.valueOf(datas.get(row));
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    public Paint.Align getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(Paint.Align titleAlign) {
        this.titleAlign = titleAlign;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public DrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(DrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    public ITitleDrawFormat getTitleFormat() {
        return titleFormat;
    }

    public void setTitleFormat(ITitleDrawFormat titleFormat) {
        this.titleFormat = titleFormat;
    }

    /** 1-based place of the column in its table, set when the table draws it. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The function that turns a value into its key text, or null when the value's toString() is used. */
    public Function<T, String> getExtractor() {
        return extractor;
    }
}
