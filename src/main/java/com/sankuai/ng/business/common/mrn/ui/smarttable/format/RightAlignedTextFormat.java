/*
 * Draws a column title with a LabelConfig's text on the right and the default title text on the
 * left, and sizes the column to fit both. Measuring and drawing share one static Paint, which
 * LabelConfig.applyPaint reconfigures before each use.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.LabelConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;
import com.sankuai.ng.widget.form.data.format.title.TitleDrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

/**
 * 自定义列标题：右侧绘制标签文字，左侧绘制默认标题
 */
public class RightAlignedTextFormat implements ITitleDrawFormat {
    private TitleDrawFormat defaultFormat = new TitleDrawFormat();
    private int minWidth;
    /**
     * Shared by all instances and set up again by applyPaint on each call.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RightAlignedTextFormat(int minWidth) {
        defaultFormat.setDrawDecoration(false);
        this.minWidth = minWidth;
    }

    @Override
    public int measureWidth(Column column, TableConfig table) {
        if (!(column instanceof ReactColumn)) {
            return 0;
        }
        ReactColumn reactColumn = (ReactColumn) column;
        if (!(reactColumn.getTitleElement() instanceof LabelConfig)) {
            return 0;
        }
        LabelConfig labelConfig = (LabelConfig) reactColumn.getTitleElement();

        int defaultWidth = defaultFormat.measureWidth(column, table);
        labelConfig.applyPaint(paint, 0);
        // Width is the default title width plus the label width, raised to minWidth. Default 80
        // plus label 40 with minWidth 150 gives 150.
        return Math.max(defaultWidth + labelConfig.measureWidth(paint, 0), minWidth);
    }

    @Override
    public void draw(Canvas canvas, Column column, Rect bounds, TableConfig table) {
        if (!(column instanceof ReactColumn)) {
            return;
        }
        ReactColumn reactColumn = (ReactColumn) column;
        if (!(reactColumn.getTitleElement() instanceof LabelConfig)) {
            return;
        }
        LabelConfig labelConfig = (LabelConfig) reactColumn.getTitleElement();
        if (labelConfig == null) {
            return;
        }
        labelConfig.applyPaint(paint, 0);

        // margin pads the label from the right edge and the default title from the left edge.
        int margin = ResourceHelper.getDimen(R.dimen.xn20);
        int labelWidth = labelConfig.measureWidth(paint, 0);
        int defaultWidth = defaultFormat.measureWidth(column, table);

        int temp = bounds.left;
        // bounds is changed in place. With bounds 0..200, label width 40 and margin 20, the label
        // box becomes 140..200 and its text is centred in 140..180.
        bounds.left = bounds.right - labelWidth - margin;
        // Copied before bounds moves again, so the label keeps the 140..200 box.
        labelConfig.setBounds(new Rect(bounds));
        if (!StringUtils.isEmpty(labelConfig.getText())) {
            canvas.drawText(labelConfig.getText(),
                    DrawUtils.getTextCenterX(bounds.left, bounds.right - margin, paint),
                    DrawUtils.getTextCenterY((bounds.bottom + bounds.top) / 2, paint),
                    paint);
        }

        // The default title box starts one margin past the original left edge (20 in the example)
        // and is as wide as its measured text. bounds keeps these values after draw returns.
        bounds.left = temp + margin;
        bounds.right = temp + defaultWidth + margin;
        defaultFormat.draw(canvas, column, bounds, table);
    }

    @Override
    public int measureHeight(TableConfig table) {
        // Reports no height of its own.
        return 0;
    }
}
