/*
 * Draws a fixed-width cell from the column's ImageConfig in three steps: a title of up to two
 * lines on the left, up to five icon bitmaps placed leftward from the right edge, and, for rows
 * that have an item, a link-coloured label with an arrow below. The TextPaint and all layout
 * dimensions are static, so every instance shares them. They are loaded lazily by the first draw
 * that finds textPaint null. Each step sets the shared paint's colour before using it. release
 * marks the instance finished so its later draws do nothing.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ImageConfig;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.DrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

import java.util.List;

public class TagFormat implements DrawFormat {

    // 最多绘制的图标数量
    private static final int MAX_IMG_COUNT = 5;

    // 图标数量少于该值时图标依次排开，否则按固定间距叠放
    private static final int MAX_IMG_COUNT_USES_MARGIN_GAP = 4;

    /**
     * These are filled by initPaints on the first draw. measureHeight reads dimensions directly,
     * so it does not depend on them.
     */
    private static int leftInset;

    private static int topInset;

    private static int titleWidth;

    private static int linkedTextWidth;

    private static int iconGap;

    private static int textGap;

    private static int spacing;

    private static int arrowSize;

    private static int tagTopOffset;

    private static Rect arrowBounds;

    /**
     * Returned as the width of every row.
     */
    private final int fixedWidth;

    private boolean finished;


    private static TextPaint textPaint;


    public TagFormat(int fixedWidth) {
        this.fixedWidth = fixedWidth;
    }


    /**
     * Loads the shared paint and dimensions. draw calls it before any helper, and every helper
     * depends on these values.
     */
    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        textPaint.setColor(ResourceHelper.getColor(R.color.widgetTitleColor));
        textPaint.setTextSize(ResourceHelper.getDimen(R.dimen.yn14));

        titleWidth = ResourceHelper.getDimen(R.dimen.xn30);
        linkedTextWidth = ResourceHelper.getDimen(R.dimen.xn40);
        iconGap = ResourceHelper.getDimen(R.dimen.xn10);
        textGap = ResourceHelper.getDimen(R.dimen.xn4);
        spacing = ResourceHelper.getDimen(R.dimen.xn12);
        arrowSize = ResourceHelper.getDimen(R.dimen.xn16);
        arrowBounds = new Rect();
        topInset = ResourceHelper.getDimen(R.dimen.yn34);
        leftInset = ResourceHelper.getDimen(R.dimen.xn30);
        tagTopOffset = ResourceHelper.getDimen(R.dimen.yn6);
    }

    @Override
    public int measureWidth(Column column, int row, TableConfig table) {
        return fixedWidth;
    }

    /**
     * Rows with an item are taller to make room for the label and arrow line. Columns without an
     * ImageConfig measure 0.
     */
    @Override
    public int measureHeight(Column column, int row, TableConfig table) {
        if (!(column instanceof ReactColumn)) {
            return 0;
        }
        ReactColumn reactColumn = (ReactColumn) column;
        if (!(reactColumn.getCellElement() instanceof ImageConfig)) {
            return 0;
        }
        ImageConfig config = (ImageConfig) reactColumn.getCellElement();
        return config.hasItem(row) ? ResourceHelper.getDimen(R.dimen.yn60) : ResourceHelper.getDimen(R.dimen.yn40);
    }

    @Override
    public void draw(Canvas canvas, Rect bound, CellPosition cellPosition, TableConfig table) {

        if (finished) {
            return;
        }

        if (cellPosition.data == null) {
            return;
        }

        if (textPaint == null) {
            initPaints();
        }

        if (!(cellPosition.column instanceof ReactColumn)) {
            return;
        }
        ReactColumn reactColumn = (ReactColumn) cellPosition.column;
        if (!(reactColumn.getCellElement() instanceof ImageConfig)) {
            return;
        }
        ImageConfig config = (ImageConfig) reactColumn.getCellElement();
        if (config == null) {
            return;
        }
        // The order matters for colour: title uses the title colour, icons white, and the arrow
        // the link colour.
        drawTitle(bound, canvas, cellPosition, config);

        drawIcons(bound, canvas, cellPosition, config);

        drawArrow(bound, canvas, cellPosition, config);

    }

    private void drawArrow(Rect bound, Canvas canvas, CellPosition cellPosition, ImageConfig config) {
        if (config.hasItem(cellPosition.row)) {

            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(ResourceHelper.getColor(R.color.widgetLinkColor));
            if (CollectionUtils2.isEmpty(config.getItems())) {
                return;
            }

            ImageConfig.FlagItem item = config.getItems().get(cellPosition.row);
            if (item == null) {
                return;
            }
            // Measures the label so the arrow can sit textGap to its right.
            int measureText = (int) textPaint.measureText(item.getLabel());

            int left = bound.left + leftInset + measureText + textGap;
            int right;
            int arrowTop, arrowBottom;

            // The label area starts topInset below the cell top and inset by leftInset on both
            // sides.
            arrowBounds.set(bound.left + leftInset, bound.top + topInset, bound.right - leftInset, bound.bottom);
            Drawable drawable;
            if (item.getFlag()) {
                drawable = ResourceHelper.getDrawable(R.drawable.widget_ic_yellow_arrow_down);
            } else {
                drawable = ResourceHelper.getDrawable(R.drawable.widget_ic_yellow_arrow_right);
            }

            // Centres the arrow in the area below topInset. For example, a top of 0, bottom 60,
            // topInset 34 and arrowSize 16 give a centre of 47 and an arrow from 39 to 55.
            arrowBottom = bound.bottom - (bound.bottom - bound.top - topInset) / 2;
            arrowTop = arrowBottom - arrowSize / 2;
            right = left + arrowSize;
            arrowBottom = arrowTop + arrowSize;

            drawable.setBounds(left, arrowTop, right, arrowBottom);
            drawable.draw(canvas);

            DrawUtils.drawText(canvas, textPaint, arrowBounds, 0, item.getLabel());
        }
    }

    private void drawIcons(Rect bound, Canvas canvas, CellPosition cellPosition, ImageConfig config) {
        if (CollectionUtils2.isEmpty(config.getRowWidths())) {
            return;
        }

        // Holds one ID per icon for the row. Non-positive IDs and IDs without a bitmap are skipped
        // without moving the position.
        List<Integer> imgIDs = config.getRowWidths().get(cellPosition.row);
        if (CollectionUtils2.isEmpty(imgIDs)) {
            return;
        }

        int tagWidth = config.getPadding();
        int tagHeight = config.getPaddingY();


        // The last listed icon is placed first, with its left edge tagWidth + iconGap in from the
        // right edge.
        int currentRight = bound.right - tagWidth - iconGap;

        int imgSize = imgIDs.size();
        if (imgSize > MAX_IMG_COUNT) {
            // imgSize keeps the count from before trimming, so the gap choice below uses the full
            // count.
            imgIDs = imgIDs.subList(0, MAX_IMG_COUNT);
        }

        textPaint.setColor(ResourceHelper.getColor(R.color.widgetBaseWhite));

        for (int i = imgIDs.size() - 1; i >= 0; i--) {
            int imgID = imgIDs.get(i);
            if (imgID > 0) {
                Bitmap bitmap = config.getBitmap(imgID);
                if (bitmap == null) {
                    continue;
                }
                // Icons are centred vertically, except in item rows, where they sit tagTopOffset
                // from the top next to the title.
                int padding = (bound.height() - tagHeight) / 2;

                if (config.hasItem(cellPosition.row)) {
                    padding = tagTopOffset;
                }

                float left = currentRight;
                float top = bound.top + padding;

                float right = left + tagWidth;
                float bottom = bound.top + padding + tagHeight;

                // Paints a white rectangle behind the icon using the white set above.
                canvas.drawRect(left, top, right, bottom, textPaint);

                Rect srcRect = new Rect();
                // The source is the bitmap's top-left region of tagWidth by tagHeight, drawn at
                // the same size.
                srcRect.set(0, 0, tagWidth, tagHeight);

                Rect dstRect = new Rect();
                dstRect.set(currentRight, bound.top + padding,
                        currentRight + tagWidth, bound.top + padding + tagHeight);

                canvas.drawBitmap(bitmap, srcRect, dstRect, textPaint);

                // With fewer than four icons, each step is tagWidth + textGap, for example 20 + 4
                // = 24. Otherwise the step is the fixed spacing.
                final int gap = imgSize < MAX_IMG_COUNT_USES_MARGIN_GAP ? tagWidth + textGap : spacing;
                currentRight -= gap;
            }
        }
    }

    private void drawTitle(Rect bound, Canvas canvas, CellPosition cellPosition, ImageConfig config) {
        String text = cellPosition.value;
        if (text == null) {
            text = "";
        }

        // The width reserved at the left is larger for checked rows.
        int linkedWidth = config.isChecked(cellPosition.row) ? linkedTextWidth : titleWidth;
        // For example, a 300-wide cell with a titleWidth of 30, iconGap 10 and 74 of icons leaves
        // 186 for the title.
        int staticLayoutWidth = bound.width() - linkedWidth - iconGap - config.computeRowWidth(cellPosition.row, textGap, spacing);

        // Wraps to at most two lines, ellipsized at the end.
        StaticLayout staticLayout = DrawUtils.createStaticLayout(text, 0, text.length(),
                textPaint, staticLayoutWidth,
                Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.LOCALE,
                1.0f, 0.0f, false,
                TextUtils.TruncateAt.END, staticLayoutWidth, 2);

        canvas.save();

        textPaint.setColor(ResourceHelper.getColor(R.color.widgetTitleColor));
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Item rows align the title with the icons at tagTopOffset, and other rows centre the
        // laid-out text vertically. The save and restore around this undo the translate.
        if (config.hasItem(cellPosition.row)) {
            canvas.translate(DrawUtils.getTextStartX(bound.left + linkedWidth, bound.left + linkedWidth + staticLayoutWidth, textPaint), bound.top + tagTopOffset);
        } else {
            canvas.translate(DrawUtils.getTextStartX(bound.left + linkedWidth, bound.left + linkedWidth + staticLayoutWidth, textPaint), bound.top + (bound.height() - staticLayout.getHeight()) / 2);
        }
        staticLayout.draw(canvas);

        canvas.restore();
    }

    @Override
    public void release(TableConfig table) {
        this.finished = true;
    }
}
