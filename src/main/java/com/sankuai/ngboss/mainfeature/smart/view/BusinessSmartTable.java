/*
 * Gives a SmartTable of Object rows one fixed look at construction: all three constructors end in
 * the three-argument one, which calls the superclass and then configureTable. configureTable
 * drives the table's config through one chained call, passing in three TextStyle objects from the
 * style helpers, pixel sizes from DensityUtils.dp2px, a BorderDrawFormat and two BackgroundFormat
 * objects, and then calls P(true) on the matrix helper. Text colours are looked up once, when the
 * styles are built, while the background colours are looked up each time a format is asked for a
 * cell or column.
 */
package com.sankuai.ngboss.mainfeature.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.sankuai.ng.widget.form.core.SmartTable;

import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.bg.BackgroundFormat;
import com.sankuai.ng.widget.form.data.format.draw.BorderDrawFormat;
import com.sankuai.ng.widget.form.data.style.TextStyle;
import unnamed.ColorResources7;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class BusinessSmartTable extends SmartTable<Object> {
    
    public BusinessSmartTable(Context context) {
        this(context, null);
    }

    public BusinessSmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessSmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs only after super has returned, and on every constructor path, so no instance misses
        // the styling.
        configureTable();
    }

    /**
     * 列标题行的字体样式
     */
    private TextStyle getColumnTitleStyle(){
        // Each call builds a new TextStyle, so the three styles passed to the config are separate
        // objects.
        return new TextStyle()
                .setAlign(Paint.Align.RIGHT)
                .setTextSize(sp(12f))
                .setColor(ResourceUtils.getColor(ColorResources7.ng_smart_table_column_title));
    }

    /**
     * Matches the column title style in alignment and 12sp size; only the colour resource differs.
     */
    private TextStyle getContentStyle(){
        return new TextStyle()
                .setAlign(Paint.Align.RIGHT)
                .setTextSize(sp(12f))
                .setColor(ResourceUtils.getColor(ColorResources7.ng_smart_table_content_text));
    }

    /**
     * Centred at 16sp, against the right-aligned 12sp of the other two styles.
     */
    private TextStyle getTableTitleStyle(){
        return new TextStyle()
                .setAlign(Paint.Align.CENTER)
                .setTextSize(sp(16f))
                .setColor(ResourceUtils.getColor(ColorResources7.ng_choose_store_search));
    }

    /** Converts sp to whole px with this view's display metrics. */
    private int sp(float sp) {
        // applyDimension scales by density and the user's font scale, and the cast truncates: 12sp
        // at a factor of 2.625 gives 31.5, kept as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private void configureTable() {
        getConfig()
                .w0(false)
                .x0(false)
                .y0(false)
                .c0(DensityUtils.dp2px(6f))
                .a0(0)
                // 配置    列标题行的字体
                .b0(getColumnTitleStyle())
                .B0(getTableTitleStyle())
                .g0(getContentStyle())
                .o0(DensityUtils.dp2px(16f))
                .C0(DensityUtils.dp2px(5f))
                .p0(new BorderDrawFormat(DensityUtils.dp2px(7f), 0))
                .A0(null)
                // 数据行相间的背景颜色
                .e0(new BackgroundFormat<CellPosition>() {
                    @Override
                    public int getBackgroundColor(CellPosition cellInfo) {
                        int rowPo = cellInfo.row;
                        // Even rows such as 0, 2 and 4 take the gray resource and odd rows get
                        // transparent; a negative row such as -1 leaves remainder -1 and so counts
                        // as odd.
                        if (rowPo % 2 == 0) {
                            return ResourceUtils.getColor(ColorResources7.ng_smart_table_gray_bg);
                        }
                        return Color.TRANSPARENT;
                    }
                })
                .X(new BackgroundFormat<Column>() {
                    @Override
                    public int getBackgroundColor(Column column) {
                        // The column passed in is ignored, so every column gets the same colour.
                        return ResourceUtils.getColor(ColorResources7.ng_smart_table_default_bg);
                    }
                });
        getMatrixHelper().P(true);
    }
}
