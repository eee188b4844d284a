package com.sankuai.ngboss.mainfeature.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sankuai.ng.widget.form.core.SmartTable;

import unnamed.BaseDrawer;
import unnamed.ColorIds;
import unnamed.ColumnInfo;
import unnamed.DpUtils;
import unnamed.GradientShadowDrawer;
import unnamed.LabelStyle;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.TableCellInfo;

/**
 * Every constructor ends here through configureTable, so each instance gets the same table
 * settings.
 */
public class BusinessSmartTable extends SmartTable<Object> {
    
    public BusinessSmartTable(Context context) {
        this(context, null);
    }

    public BusinessSmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessSmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs only after the SmartTable constructor has returned, so these settings are applied
        // on top of what the superclass set up.
        configureTable();
    }

    /**
     * 列标题行的字体样式
     */
    private LabelStyle getColumnTitleStyle(){
        // Each call builds a new LabelStyle, so the three styles passed to the config are separate
        // objects.
        return new LabelStyle()
                .setAlign(Paint.Align.RIGHT)
                .setTextSize(DpUtils.spToPx(12f))
                .setColor(ResourceUtils.getColor(ColorIds.ng_smart_table_column_title));
    }

    /**
     * Same 12sp size and right alignment as the column titles, so cell text lines up under its
     * heading.
     */
    private LabelStyle getContentStyle(){
        return new LabelStyle()
                .setAlign(Paint.Align.RIGHT)
                .setTextSize(DpUtils.spToPx(12f))
                .setColor(ResourceUtils.getColor(ColorIds.ng_smart_table_content_text));
    }

    /**
     * The table title alone is centred and larger, at 16sp.
     */
    private LabelStyle getTableTitleStyle(){
        return new LabelStyle()
                .setAlign(Paint.Align.CENTER)
                .setTextSize(DpUtils.spToPx(16f))
                .setColor(ResourceUtils.getColor(ColorIds.ng_choose_store_search));
    }

    private void configureTable() {
        getConfig()
                .w0(false)
                .x0(false)
                .y0(false)
                .c0(DpUtils.dpToPx(6f))
                .a0(0)
                // 配置    列标题行的字体
                .b0(getColumnTitleStyle())
                .B0(getTableTitleStyle())
                .g0(getContentStyle())
                .o0(DpUtils.dpToPx(16f))
                .C0(DpUtils.dpToPx(5f))
                .p0(new GradientShadowDrawer(DpUtils.dpToPx(7f), 0))
                .A0(null)
                // 数据行相间的背景颜色
                .e0(new BaseDrawer<TableCellInfo>() {
                    @Override
                    public int getBackgroundColor(TableCellInfo cellInfo) {
                        int rowPo = cellInfo.row;
                        // Row indices 0, 2, 4 get the gray background and 1, 3, 5 stay
                        // transparent. A negative odd index gives -1 here and also stays
                        // transparent.
                        if (rowPo % 2 == 0) {
                            return ResourceUtils.getColor(ColorIds.ng_smart_table_gray_bg);
                        }
                        return Color.TRANSPARENT;
                    }
                })
                .X(new BaseDrawer<ColumnInfo>() {
                    @Override
                    public int getBackgroundColor(ColumnInfo column) {
                        // The column is ignored, so every column gets the same default background.
                        return ResourceUtils.getColor(ColorIds.ng_smart_table_default_bg);
                    }
                });
        getMatrixHelper().P(true);
    }
}
