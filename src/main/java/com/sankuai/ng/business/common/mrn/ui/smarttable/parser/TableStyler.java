/*
 * Gives a SmartTable its default look. It builds text and grid-line styles from app resources and
 * clips the view to rounded corners. It then pushes a fixed chain of flags, styles, sizes and
 * format objects into the table's config, and sets one flag on its matrix helper.
 * setRoundedCorners works on any view and only installs an outline clip.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.ColumnBackgroundFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.GridBorderFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.RowBackgroundFormat;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.StripedRowFormat;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.widget.form.data.format.draw.BorderDrawFormat;
import com.sankuai.ng.widget.form.data.style.LineStyle;
import com.sankuai.ng.widget.form.data.style.TextStyle;

public class TableStyler {
    /**
     * 应用默认表格样式
     */
    public void applyDefaultStyle(SmartTable table) {
        TextStyle contentTextStyle = new TextStyle().a(Paint.Align.LEFT).a(ResourceHelper.c(R.dimen.yn14)).b(ResourceHelper.b(R.color.widgetTitleColor));
        // The title and content styles are built alike but kept as separate objects.
        TextStyle titleTextStyle = new TextStyle().a(Paint.Align.LEFT).a(ResourceHelper.c(R.dimen.yn14)).b(ResourceHelper.b(R.color.widgetTitleColor));
        // This one line style is passed twice in the chain below.
        LineStyle gridLineStyle = new LineStyle().a((float) ResourceHelper.c(R.dimen.xn1)).a(ResourceHelper.b(R.color.widgetDividerLineColor)).a(false);
        // The table is passed here as a View.
        setRoundedCorners(table, ResourceHelper.c(R.dimen.xn6));

        // 配置样式
        table.getConfig()
                .e(false)
                .d(false)
                .c(true)
                .b(true)
                .f(false)
                .i(false)
                .h(false)
                .g(true)
                .a(titleTextStyle)
                .c(contentTextStyle)
                .a(gridLineStyle)
                .b(gridLineStyle)
                .d(titleTextStyle)
                .b(titleTextStyle)
                .a(0)
                .b(ResourceHelper.c(R.dimen.xn10))
                .g(ResourceHelper.c(R.dimen.xn10))
                .f(0)
                .c(ResourceHelper.c(R.dimen.xn10))
                .e(ResourceHelper.c(R.dimen.xn10))
                .b(new BorderDrawFormat(ResourceHelper.c(R.dimen.xn20), 0))
                .a(new BorderDrawFormat(ResourceHelper.c(R.dimen.xn20), 1))
                .b(new ColumnBackgroundFormat(table))
                .a(new RowBackgroundFormat(table))
                .c(new StripedRowFormat(table))
                .a(new GridBorderFormat(table))
                .j(true)
                .a(true);

        table.getMatrixHelper().a(true);
    }


    /**
     * 给 view 设置圆角！
     */
    public static void setRoundedCorners(View view, final int radius) {
        // 仅在 API 21 或更高版本中支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        // A null view or a radius of 0 or less leaves the view untouched.
        if (view == null) return;
        if (radius <= 0) return;

        ViewOutlineProvider provider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size each time it is requested,
                // so it follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };
        view.setOutlineProvider(provider);
        // Without clip-to-outline the outline would only shape the shadow; with it, drawing is
        // clipped to the rounded rect.
        view.setClipToOutline(true);
    }
}
