/*
 * Describes a content cell that holds several text segments per row. measureWidth sums each
 * segment's width, which is either its fixed dp width or its text measured with the paint from
 * applyPaint, and caches the pixel widths per row in widths. hitTestCell walks those cached widths
 * to map a tap's x to a segment index. A row with more than one segment must therefore be measured
 * before it can be hit-tested.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ContentConfig extends BaseCellConfig {

    public static final int brandColor = ResourceHelper.getColor(R.color.widgetBrandColor);
    public static final int defaultTextSize = ResourceHelper.getDimen(R.dimen.xn14);
    /**
     * This pixel gap is added after each segment when hitTestCell finds boundaries; measureWidth
     * does not include it.
     */
    private static final int mergeGap = ResourceHelper.getDimen(R.dimen.xn7);

    public static class CellConfig {
        @Getter
        private String text;
        /**
         * 单元格的宽度
         */
        @Getter
        private float width;
        private List<Boolean> mergedFlags;
        private Boolean mergedOverride;

        /**
         * An explicit mergedOverride wins for every index. Otherwise the flag at index is used,
         * and a missing list or an index past its end counts as not merged.
         */
        public boolean isMergedAt(int index) {
            if (mergedOverride != null) {
                return mergedOverride;
            }
            if (CollectionUtils2.isEmpty(mergedFlags) || index >= mergedFlags.size()) {
                return false;
            }
            return mergedFlags.get(index);
        }
    }

    private boolean mergeEnabled;
    /** Whether lines are drawn between the cells (the JSON key "showDivider" is this build's choice). */
    private boolean showDivider;
    /** 颜色 */
    private Integer color;
    private float textSize;
    /** 文字列表 */
    private List<List<CellConfig>> cells;
    /** 宽度二维数组 */
    private List<List<Integer>> widths = new ArrayList<>();


    @Override
    public void applyPaint(Paint paint, int rowIndex) {
        paint.setAntiAlias(true);
        paint.setColor(getColor() != null ? getColor() : brandColor);
        paint.setTextSize(getTextSize() > 0 ? PixelUtil.toPixelFromDIP(getTextSize()) : defaultTextSize);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int measureWidth(Paint paint, int rowIndex) {
        if (CollectionUtils2.isEmpty(cells)) {
            return 0;
        }
        List<CellConfig> cellList = cells.get(rowIndex);
        int columnWidth = 0;
        // 有缓存的话，用缓存的宽度
        if (widths.size() > rowIndex) {
            List<Integer> cellWidths = widths.get(rowIndex);
            // 缓存数据不空，直接使用，否则计算
            if (!CollectionUtils2.isEmpty(cellWidths)) {
                for (int i = 0; i < cellWidths.size(); i++) {
                    columnWidth += cellWidths.get(i);
                }
            } else {
                columnWidth = measureAndRecord(paint, cellList);
                // measureAndRecord appended the new list at the end; this moves it into the empty
                // slot at rowIndex. With size 3 and rowIndex 1, the entry added at 3 is removed
                // and set at 1, so the size stays 3.
                widths.set(rowIndex, widths.remove(widths.size() - 1));
            }

        } else {
            // 以前没缓存，计算后记录缓存
            columnWidth = measureAndRecord(paint, cellList);
        }
        return columnWidth;
    }

    /**
     * Appends the row's segment widths to widths and returns their sum. A null segment records 0
     * so positions stay aligned with cells. A 30 dp segment at density 2 and a text measuring 45
     * px record [60, 45] and return 105. Because the list is appended, widths.get(rowIndex) is
     * this row only when rows are first measured in order from 0.
     */
    private int measureAndRecord(Paint paint, List<CellConfig> cellList) {
        int w;
        int columnWidth = 0;
        ArrayList<Integer> cellWidths = new ArrayList<>();
        for (int i = 0; i < cellList.size(); i++) {
            // 中间有空的情况，如数据不全，少给了cell
            if (cellList.get(i) == null) {
                cellWidths.add(i, 0);
                continue;
            }
            if (cellList.get(i).getWidth() > 0) {
                w = (int) PixelUtil.toPixelFromDIP(cellList.get(i).getWidth());
            } else {
                w = (int) paint.measureText(cellList.get(i).getText());
            }
            columnWidth += w;
            cellWidths.add(i, w);
        }
        widths.add(cellWidths);
        return columnWidth;
    }


    /**
     * 计算点击事件在table content中的哪个cell
     */
    public int hitTestCell(PointF p, int rowIndex, Rect cellRect, int contentTranslateX) {
        if (CollectionUtils2.isEmpty(cells)) {
            return -1;
        }
        if (rowIndex >= cells.size()) {
            return -1;
        }
        if (CollectionUtils2.isEmpty(cells.get(rowIndex))) {
            return -1;
        }
        if (p == null) {
            return -1;
        }
        // 只有一个cell时，直接命中第一个
        if (cells.get(rowIndex).size() == 1) {
            return 0;
        }
        // 至少得有widths，否则无需后续计算
        if (CollectionUtils2.isEmpty(widths)) {
            return -1;
        }
        if (rowIndex >= widths.size()) {
            return -1;
        }
        if (CollectionUtils2.isEmpty(widths.get(rowIndex))) {
            return -1;
        }
        // The last segment needs no cached width, since it takes everything past the previous
        // boundary.
        if (widths.get(rowIndex).size() < cells.get(rowIndex).size() - 1) {
            return -1;
        }
        // 比较x的位置
        List<Integer> rowWidths = widths.get(rowIndex);
        // Each boundary is the running left plus one segment width plus mergeGap. With left 0, no
        // translation, widths [50, 30, 40] and a gap g, x below 50+g gives 0, x below 80+2g gives
        // 1, and anything further right gives 2. An x left of the cell also gives 0.
        int left = cellRect.left + contentTranslateX;
        for (int i = 0; i < rowWidths.size() - 1; i++) {
            left += rowWidths.get(i) + mergeGap;
            if (p.x < left) {
                return i;
            }
        }
        return rowWidths.size() - 1;
    }


}
