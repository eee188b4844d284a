/*
 * Per-column settings held as plain data, with Lombok @Data supplying the accessors, and turned
 * into table rendering objects. The alignment integers map onto Paint.Align, numberOfLines
 * together with width picks the cell draw format, and totalMode picks the counter for the total
 * row, or none. Widths are in dp and are converted to pixels with PixelUtil before any format
 * receives them.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Paint.Align;

import com.facebook.react.uimanager.PixelUtil;
import com.google.gson.JsonObject;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.DefaultTextCounter;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.SumStringFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.TextFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.WrappedTextFormat;
import com.sankuai.ng.common.utils.AppContext;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.count.CountFormatter;
import com.sankuai.ng.widget.form.data.format.count.RowCountFormat;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.data.format.draw.MultiLineDrawFormat;
import com.sankuai.ng.widget.form.data.format.draw.TextDrawFormat;

import lombok.Data;

@Data
public class ColumnConfig {

    /**
     * 标题
     */
    private String title;
    /**
     * 字段名
     */
    private String fieldName;
    /**
     * 宽度
     */
    private float width;
    /**
     * 标题内容的对齐方式【0|1|2】
     */
    private int titleAlign;
    /**
     * 列内容的对齐方式【0|1|2】
     */
    private int contentAlign;
    /**
     * 列内容的行数
     */
    private Integer numberOfLines;
    /**
     * 列是否固定
     */
    private boolean fixed;
    /**
     * 合计模式【sum|count|custom】
     */
    private String totalMode;
    /**
     * 合计模式为custom时，透传支持自定义的文本
     */
    private String total;
    /**
     * 列的标题(title)扩展字段，透传用，可用于设置某些特性
     */
    private JsonObject titleExtra;
    /**
     * 列的扩展字段，透传用，可用于设置某些特性
     */
    private JsonObject extra;

    public Align getTitleAlignment() {
        return toAlign(getTitleAlign());
    }

    public Align getContentAlignment() {
        return toAlign(getContentAlign());
    }

    /**
     * Values 0, 1 and 2 match the ordinals of Paint.Align LEFT, CENTER and RIGHT; any other value,
     * negatives included, falls back to LEFT.
     */
    private Align toAlign(int ordinal) {
        if (Align.LEFT.ordinal() == ordinal) {
            return Align.LEFT;
        } else if (Align.CENTER.ordinal() == ordinal) {
            return Align.CENTER;
        } else if (Align.RIGHT.ordinal() == ordinal) {
            return Align.RIGHT;
        } else {
            return Align.LEFT; // 默认处理，若传递其他值，降级为居左
        }
    }

    /**
     * Picks the draw format from numberOfLines and width. Null wraps text to the width, above 1
     * caps the lines at that count, exactly 1 draws one line limited to the width or unbounded
     * when width is not positive, and 0 or below throws. A width of 100 dp on a density of 2
     * becomes a 200 px limit.
     */
    public DrawFormat createFormatter(ReactColumn<String> smartColumn) {
        // Wrapping cannot work without a known width, so a missing or non-positive width is
        // rejected here.
        if (getNumberOfLines() == null) {
            if (getWidth() <= 0) {
                throw new RuntimeException("[ColumnConfig] numberOfLines 未设置时列的宽度必传");
            }
            return new WrappedTextFormat<String>((int) PixelUtil.toPixelFromDIP(getWidth())).setMinHeight(ResourceHelper.getDimen(R.dimen.yn40));
        }
        if(getNumberOfLines() > 1){
            if (getWidth() <= 0) {
                throw new RuntimeException("[ColumnConfig] numberOfLines > 1时列的宽度必传");
            }
            return new MultiLineDrawFormat<>((int) PixelUtil.toPixelFromDIP(getWidth()), getNumberOfLines());
        }
        if(getNumberOfLines() == 1){
            // With no width, a single line is drawn at its natural length.
            if (getWidth() <= 0) {
                return new TextDrawFormat<>();
            }
            // Alignment here comes from smartColumn, not from contentAlign.
            return TextFormat.builder(AppContext.getContext())
                    .setPadding(ResourceHelper.getDimen(R.dimen.yn20))
                    .setMaxWidth((int) PixelUtil.toPixelFromDIP(getWidth()))
                    .setAlign(smartColumn.getTextAlign())
                    .build();
        }
        throw new RuntimeException("[ColumnConfig] numberOfLines 不得小于等于 0");
    }

    /**
     * Matching is exact and case-sensitive, so "Sum" or a null mode gives null, which means the
     * column has no total.
     */
    public CountFormatter createCounter(Column<String> column) {
        if ("sum".equals(getTotalMode())) {
            return new SumStringFormat();
        } else if ("count".equals(getTotalMode())) {
            return new RowCountFormat<>(column);
        } else if ("custom".equals(getTotalMode())) {
            return new DefaultTextCounter(getTotal());
        }
        return null; // 如果没有定义合计，就返回null
    }

}
