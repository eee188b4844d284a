/*
 * Draws a text cell that may carry a row of outlined tags, configured by a TextColumnConfig held
 * as the cell element of a ReactColumn. measureWidth and measureHeight size the cell for text plus
 * tags according to the layout mode, and measureHeight also stores the text and tag heights in
 * fields that draw reads to place both. draw lays out a text rectangle and a tag strip for the
 * mode, draws the text, then restyles the shared paint and draws each tag as an outlined rounded
 * box with its text, moving right after each one. Cells without tags for their row fall back to
 * plain text.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TextColumnConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.widget.form.core.TableConfig;
import com.sankuai.ng.widget.form.data.CellPosition;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.draw.BaseTextDrawFormat;
import com.sankuai.ng.widget.form.utils.DrawUtils;

import java.util.Collection;
import java.util.List;

public class TagTextFormat extends BaseTextDrawFormat<String> {

    /**
     * 基本的间距
     */
    private final int tagPadding = ResourceHelper.getDimensionPixelSize(R.dimen.yn8);

    /**
     * 文本的高度
     */
    private int textHeight;

    /**
     * Tag的高度
     */
    private int tagHeight;

    /**
     * Returns null unless the column is a ReactColumn whose cell element is a TextColumnConfig;
     * every caller treats null as having no tags.
     */
    private TextColumnConfig getTagData(Column<String> column) {
        if (!(column instanceof ReactColumn)) {
            return null;
        }
        ReactColumn reactColumn = (ReactColumn) column;
        if (!(reactColumn.getCellElement() instanceof TextColumnConfig)) {
            return null;
        }
        return (TextColumnConfig) reactColumn.getCellElement();
    }

    @Override
    public int measureWidth(Column<String> column, int row, TableConfig bridge) {
        int stringWidth = super.measureWidth(column, row, bridge);
        TextColumnConfig tagData = getTagData(column);
        if (tagData == null) {
            return stringWidth;
        }
        // The plain text width is taken first with the cell style; the paint is then switched to
        // the tag style before the tags are measured.
        applyPaint(column, bridge.getPaint(), row);

        // tag 的宽度
        int tagWidth = tagData.measureWidth(bridge.getPaint(), row);
        // Modes 0 and 2 place tags and text side by side. Example: text 80, tags 60 and spacing 8
        // px give 148; the other modes stack them and take the larger width.
        if (tagData.getLayoutMode() == 0 || tagData.getLayoutMode() == 2) {
            // 左右排列则相加
            return (int) (stringWidth + tagWidth + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()));
        } else {
            // 上下排列则单取出最大的那个
            return Math.max(stringWidth, tagWidth);
        }
    }

    @Override
    public int measureHeight(Column<String> column, int row, TableConfig bridge) {
        // Stored for draw, which uses the heights from the most recent measureHeight call instead
        // of measuring again.
        textHeight = super.measureHeight(column, row, bridge);
        TextColumnConfig tagData = getTagData(column);
        // Rows with no tag list, past the end of the list, or with an empty list are sized as
        // plain text, and tagHeight keeps its earlier value.
        if (tagData == null || CollectionUtils2.isEmpty(tagData.getCells())
                || row >= tagData.getCells().size() || CollectionUtils2.isEmpty((Collection) tagData.getCells().get(row))) {
            return textHeight;
        }

        applyPaint(column, bridge.getPaint(), row);
        // Font height plus twice PixelUtil.toPixelFromDIP(getMinWidth()). Example: font 20 with a term of 4 gives 28.
        tagHeight = (int) (DrawUtils.getTextHeight(bridge.getPaint()) + PixelUtil.toPixelFromDIP(tagData.getMinWidth()) * 2);

        // Side by side, the taller of the two wins; stacked, both heights add up with the spacing
        // and tagPadding above and below. Example: text 20, tag 28, spacing 8 and tagPadding 8
        // give 72.
        if (tagData.getLayoutMode() == 0 || tagData.getLayoutMode() == 2) {
            // 左右排列则取出最大的那个
            return Math.max(textHeight, tagHeight);
        } else {
            // 上下排列则相加
            return (int) (textHeight + tagHeight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + tagPadding * 2);
        }
    }

    @Override
    public void draw(Canvas c, Rect positionRect, CellPosition<String> cellPosition, TableConfig bridge) {
        // A cell with null data is left empty.
        if (isDrawSkipped() || cellPosition.data == null) {
            return;
        }
        TextColumnConfig tagData = getTagData(cellPosition.column);
        Paint paint = bridge.getPaint();
        // Without tag data or an entry for this row, only the text is drawn.
        List<TextColumnConfig.TextCell> cells = null;
        if (tagData != null && tagData.getCells() != null && cellPosition.row < tagData.getCells().size()) {
            cells = (List) tagData.getCells().get(cellPosition.row);
        }

        // Horizontal padding scales with the table zoom and is rounded to whole pixels.
        int padding = Math.round(bridge.getHorizontalPadding() * bridge.getZoom());
        if (CollectionUtils2.isEmpty(cells)) {
            setTextPaint(bridge, cellPosition, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            DrawUtils.drawText(c, paint, positionRect, padding, cellPosition.value);
            return;
        }

        // 所有Tag的宽度
        int tagWidth = tagData.measureWidth(bridge.getPaint(), cellPosition.row);
        // 需要绘制的字符串的宽度
        int stringWidth = super.measureWidth(cellPosition.column, cellPosition.row, bridge);

        int stringTop;
        int stringLeft;
        int stringBottom;
        int stringRight;
        int tagTop;
        int tagLeft;
        int tagBottom;

        // Mode 0: tags start at the padded left edge and the text follows after tagWidth and the
        // cell spacing; both are centered on the cell's middle.
        if (tagData.getLayoutMode() == 0) {
            // 左右排列(Tag 在左边，字符串在右边）
            tagLeft = positionRect.left + padding;
            tagTop = positionRect.centerY() - tagHeight / 2;
            tagBottom = positionRect.centerY() + tagHeight / 2;

            stringLeft = (int) (tagWidth + tagLeft + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()));
            stringRight = stringWidth + stringLeft + padding;
            stringTop = positionRect.centerY() - textHeight / 2;
            stringBottom = positionRect.centerY() + textHeight / 2;
        } else if (tagData.getLayoutMode() == 1) {
            // 上下排列(Tag 上面，字符串在下面）
            tagLeft = positionRect.left + padding;
            // Mode 1 centers a block of tag, spacing and text vertically. Example: centerY 100,
            // tag 28, text 20, spacing 8 and tagPadding 8 give tagTop 68, tagBottom 96, stringTop
            // 104 and stringBottom 136.
            tagTop = (int) (positionRect.centerY() - (tagHeight + textHeight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + tagPadding) / 2f);
            tagBottom = tagTop + tagHeight;

            stringRight = stringWidth + tagLeft;
            stringTop = (int) (tagBottom + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()));
            stringBottom = (int) (positionRect.centerY() + (tagHeight + textHeight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + tagPadding * 2) / 2f);
            stringLeft = tagLeft;
        } else if (tagData.getLayoutMode() != 3) {
            // 左右排列(字符串在左边，Tag 在右边）
            stringLeft = positionRect.left;
            // Every mode other than 0, 1 and 3, including 2, lands here: the text starts at the
            // cell's left edge without padding, and the tags follow after the spacing plus one
            // cellPadding.
            stringRight = stringWidth + stringLeft;
            stringTop = positionRect.centerY() - textHeight / 2;
            stringBottom = positionRect.centerY() + textHeight / 2;

            tagLeft = (int) (stringRight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + PixelUtil.toPixelFromDIP(tagData.getCellPadding()));
            tagTop = positionRect.centerY() - tagHeight / 2;
            tagBottom = positionRect.centerY() + tagHeight / 2;
        } else {
            // 上下排列(字符串 上面，Tag 在下面）
            tagLeft = positionRect.left + padding;
            // Mode 3 mirrors mode 1, with the text on top and the tags one spacing below it.
            stringRight = stringWidth + tagLeft;
            stringTop = (int) (positionRect.centerY() - (tagHeight + textHeight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + tagPadding) / 2f);
            stringBottom = textHeight + stringTop;

            tagTop = (int) (stringBottom + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()));
            tagBottom = (int) (positionRect.centerY() + (tagHeight + textHeight + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()) + tagPadding * 2) / 2f);
            stringLeft = tagLeft;
        }

        // The text is drawn left-aligned in its computed rectangle before the paint is switched to
        // the tag style.
        Rect stringRect = new Rect(stringLeft, stringTop, stringRight, stringBottom);
        setTextPaint(bridge, cellPosition, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        DrawUtils.drawText(c, paint, stringRect, padding, cellPosition.value);

        // 进行属性设置
        applyPaint(cellPosition.column, paint, cellPosition.row);
        // fontHeight is read after applyPaint, so the tag boxes are sized for the tag font, not
        // the cell text font.
        int fontHeight = DrawUtils.getTextHeight(paint);
        // Tags are centered on the middle of the tag band chosen by the layout mode.
        int centerY = (tagTop + tagBottom) / 2;
        // All tags share one vertical box around centerY, sized from the font height plus
        // PixelUtil.toPixelFromDIP(getMinWidth()) on each side.
        int l_top = (int) (centerY - fontHeight / 2 - PixelUtil.toPixelFromDIP(tagData.getMinWidth()));
        int l_bottom = (int) (centerY + fontHeight / 2 + PixelUtil.toPixelFromDIP(tagData.getMinWidth()));
        for (TextColumnConfig.TextCell cell : cells) {
            String tag = cell.getText();
            int width = (int) paint.measureText(tag);
            // Each tag box is its text width plus cellPadding on both sides, and the next tag
            // starts one cell spacing after it. Example: text 30 and cellPadding 6 px from tagLeft
            // 10 give right 52 and the next tagLeft 52 plus the spacing.
            int right = (int) (width + tagLeft + PixelUtil.toPixelFromDIP(tagData.getCellPadding()) * 2);

            // 调整标签的背景
            RectF backRect = new RectF(tagLeft, l_top, right, l_bottom);
            // The span value colors both the outline and the tag text.
            paint.setColor(cell.getSpan());
            paint.setStyle(Paint.Style.STROKE);
            // The corner radius comes from getWidth converted from dip; the box is only outlined,
            // then FILL is restored for the tag text.
            c.drawRoundRect(backRect, PixelUtil.toPixelFromDIP(tagData.getWidth()), PixelUtil.toPixelFromDIP(tagData.getWidth()), paint);
            paint.setStyle(Paint.Style.FILL);

            // 在backRect 内部进行绘制文案
            Rect rect = new Rect(tagLeft, l_top, right, l_bottom);
            DrawUtils.drawText(c, paint, rect, (int) PixelUtil.toPixelFromDIP(tagData.getCellPadding()), tag);

            // 将坐标向前移动，主要是为了绘制下一个Tag
            tagLeft = (int) (right + PixelUtil.toPixelFromDIP(tagData.getCellSpacing()));
        }
    }

    /**
     * 备注：如果原来文本格式不是需要调整文案样式的，请覆盖该方法
     *
     * @param column 当前列
     * @param paint  文本样式
     * @param row    当前行
     */
    public void applyPaint(Column column, Paint paint, int row) {
        // A null paint is left untouched.
        if (paint == null) {
            return;
        }

        // Either the cell element styles the paint for this row or the brand color and default
        // text size apply; both paths end with the STROKE style.
        if (column instanceof ReactColumn && ((ReactColumn) column).getCellElement() != null) {
            ((ReactColumn) column).getCellElement().applyPaint(paint, row);
        } else {
            paint.setColor(TextColumnConfig.widgetBrandColor);
            paint.setTextSize(TextColumnConfig.defaultTextSize);
        }
        paint.setStyle(Paint.Style.STROKE);
    }
}
