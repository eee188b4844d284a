/*
 * Styles a SmartTable as a rounded, bordered grid with left-aligned text, shared dividers and no
 * header, footer or title. applyRoundedOutline clips any view to a rounded rectangle. styleTable
 * applies it to the table, fills the table's config in one setter chain, and then enables the
 * table's matrix helper.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.sankuai.ng.widget.form.core.SmartTable;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.CellClickListener;
import com.sankuai.ng.common.posui.widgets.wheelpicker.wheelview.ScrollListener;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class TableViewHelper {

    /**
     * 将View按给定半径裁剪为圆角
     *
     * @param view   要裁剪的View，为null时不处理
     * @param radius 圆角半径，不大于0时不处理
     */
    @TargetApi(21)
    public static void applyRoundedOutline(final View view, final int radius) {
        // TargetApi only silences lint, and setOutlineProvider needs API 21, so callers on older
        // versions must check the version first.
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            return;
        }
        // The outline reads the view's width and height each time it is requested, so the rounded
        // corners follow later size changes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view1, Outline outline) {
                outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow; this makes the drawn content
        // follow the rounded corners too.
        view.setClipToOutline(true);
    }

    public void styleTable(final SmartTable table) {
        // The header style is a separate instance with the same settings as labelStyle, which the
        // title, footer and content share.
        LabelStyle mColumnLabelStyle = new LabelStyle()
                .setAlign(Paint.Align.LEFT)
                .setTextSize(ResourceUtils.getDimenPixels(DimenResources.yn14))
                .setColor(ResourceUtils.getColor(ColorResIds.widgetTitleColor));
        LabelStyle labelStyle = new LabelStyle()
                .setAlign(Paint.Align.LEFT)
                .setTextSize(ResourceUtils.getDimenPixels(DimenResources.yn14))
                .setColor(ResourceUtils.getColor(ColorResIds.widgetTitleColor));
        // One stroke paint, xn1 thick and not filled, draws both the row and the column dividers.
        StrokePaint mDefaultDivider = new StrokePaint()
                .setStrokeWidth(ResourceUtils.getDimenPixels(DimenResources.xn1))
                .setColor(ResourceUtils.getColor(ColorResIds.widgetDividerLineColor))
                .setFill(false);
        // The corner radius comes from the xn6 dimension; if it resolves to 0 or less, the table
        // is left unrounded.
        applyRoundedOutline(table, ResourceUtils.getDimenPixels(DimenResources.xn6));
        table.getConfig()
                .setShowHeader(false)
                .setShowFooter(false)
                .setShowHorizontalLine(true)
                .setShowVerticalLine(true)
                .setShowTitle(false)
                .setClickable(false)
                .setHighlightEnabled(false)
                .setShowBorder(true)
                .setTitleLabelStyle(labelStyle)
                .setHeaderLabelStyle(mColumnLabelStyle)
                .setRowDivider(mDefaultDivider)
                .setColumnDivider(mDefaultDivider)
                .setFooterLabelStyle(labelStyle)
                .setContentLabelStyle(labelStyle)
                .setCellGap(0)
                .setHorizontalPadding(ResourceUtils.getDimenPixels(DimenResources.xn10))
                .setVerticalPadding(ResourceUtils.getDimenPixels(DimenResources.xn10))
                .setElevation(0)
                .setPaddingBottom(ResourceUtils.getDimenPixels(DimenResources.xn10))
                .setPaddingRight(ResourceUtils.getDimenPixels(DimenResources.xn10))
                .setTopShadow(new GradientShadowDrawer(ResourceUtils.getDimenPixels(DimenResources.xn20), 0))
                .setBottomShadow(new GradientShadowDrawer(ResourceUtils.getDimenPixels(DimenResources.xn20), 1))
                .setBackgroundPainter(new TableCellBackgroundPainter(table))
                .setItemClickListener(new CellClickListener(table))
                .setColumnResizeListener(new ColumnResizeListener(table))
                .setScrollListener(new ScrollListener(table))
                .setEditable(true)
                .setMultiSelect(true);
        // Enabled after the config chain, on the table's own matrix helper rather than through the
        // config.
        table.getMatrixHelper().setMatrixEnabled(true);
    }

}
