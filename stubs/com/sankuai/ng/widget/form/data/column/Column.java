// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.column;

import android.graphics.Paint;

import com.sankuai.ng.widget.form.data.format.count.CountFormatter;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;
import com.sankuai.ng.widget.form.listener.CellClickCallback;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
    private int id;
    private CountFormatter countFormat;
    private CellClickCallback cellClickListener;
    private Object checkConfig;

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

    /** Index of the column in the list it was parsed from (0-based). */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** How the column's total cell sums up its values (null: no total). */
    public CountFormatter getCountFormat() {
        return countFormat;
    }

    public void setCountFormat(CountFormatter countFormat) {
        this.countFormat = countFormat;
    }

    /** Who is told of taps on this column's content cells. */
    public CellClickCallback getCellClickListener() {
        return cellClickListener;
    }

    public void setCellClickListener(CellClickCallback cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /** Settings of the check box shown for the column's rows, or null when it shows none. */
    public Object getCheckConfig() {
        return checkConfig;
    }

    public void setCheckConfig(Object checkConfig) {
        this.checkConfig = checkConfig;
    }

    /** Reads this column's value from every row object into its values (the old ones are dropped). */
    public void fillData(List<Object> rows) {
        datas = new ArrayList<>();
        if (rows == null || fieldName == null) {
            return;
        }
        String[] fieldNames = fieldName.split("\\.");
        for (int i = 0; i < rows.size(); i++) {
            try {
                parseValue(fieldNames, rows.size(), rows.get(i), i, false);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                datas.add(null);
            }
        }
    }

    /**
     * Adds the value of the row object list (row index of dataSize rows) under the field path
     * fieldNames: a Map is read by key, any other object by its declared field.
     */
    @SuppressWarnings("unchecked")
    protected void parseValue(String[] fieldNames, int dataSize, Object list, int index, boolean reduceWithList)
            throws NoSuchFieldException, IllegalAccessException {
        Object value = list;
        for (String name : fieldNames) {
            if (value == null) {
                break;
            }
            if (value instanceof Map) {
                value = ((Map<Object, Object>) value).get(name);
            } else {
                Field field = value.getClass().getDeclaredField(name);
                field.setAccessible(true);
                value = field.get(value);
            }
        }
        datas.add((T) value);
    }
}
