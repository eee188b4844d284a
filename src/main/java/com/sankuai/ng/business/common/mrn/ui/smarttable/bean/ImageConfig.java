/*
 * Configures an image cell. prepare asks the BitmapLoader for each listed image, stores each
 * result in bitmapCache under the image's index, and calls the listener after every load. Drawing
 * code reads the bitmaps back with getBitmap and sizes a row with computeRowWidth; measureWidth
 * and applyPaint contribute nothing here. Paddings are in dp, and 0 means the resource default.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.BitmapLoader;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.SmartTableParser.LoadListener;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;

import java.util.LinkedHashMap;
import java.util.List;

import lombok.Getter;

public class ImageConfig extends BaseCellConfig {

    private static final int defaultPadding = ResourceHelper.getDimen(R.dimen.xn20);

    @Getter
    public static class ImageItem {
        private Integer index;
        private String url;
    }

    @Getter
    public static class FlagItem {
        private Boolean flag;
        private String label;
    }

    private float paddingX;
    private float paddingY;
    private List<ImageItem> images;
    @Getter
    private List<FlagItem> items;
    private List<Boolean> checked;

    @Getter
    private List<List<Integer>> rowWidths;

    /**
     * Image Bitmap缓存 key为Image index
     */
    private LinkedHashMap<Integer, Bitmap> bitmapCache = new LinkedHashMap<>();

    /**
     * 返回每行的宽度
     */
    public int computeRowWidth(int rowIndex, int imageWidth, int spacing) {
        // Only the number of entries in the row matters, not their values, and rowIndex must be
        // inside rowWidths. With imageWidth 40, padding 20 and spacing 10, three images take
        // (40+20)*3 = 180, while five take 40+20+10*4 = 100 because the later images overlap.
        if (CollectionUtils2.isEmpty(rowWidths)) {
            return 0;
        }
        List<Integer> rows = rowWidths.get(rowIndex);
        if(CollectionUtils2.isEmpty(rows)){
            return 0;
        }
        int rowWidth = 0;
        // 少于4个时逐个排开，否则后面的按spacing错开叠放
        if (rows.size() < 4) {
            rowWidth = (imageWidth + getPadding()) * rows.size();
        } else {
            rowWidth = imageWidth + getPadding() + spacing * (rows.size() - 1);
        }
        return rowWidth;
    }

    @Override
    public void prepare(Context context, BitmapLoader loader, LoadListener listener) {
        if (CollectionUtils2.isEmpty(images)) {
            return;
        }
        // The loader receives the horizontal and vertical paddings in pixels as the requested
        // width and height.
        int width = getPadding();
        int height = getPaddingY();
        for (ImageItem item : images) {
            Integer index = item.getIndex();
            loader.loadBitmap(
                    context,
                    item.getUrl(),
                    width,
                    height,
                    bitmap -> {
                        // Each completed load triggers its own listener call, so n images can give
                        // up to n calls.
                        bitmapCache.put(index, bitmap);
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
            );
        }
    }


    @Override
    public void applyPaint(Paint paint, int rowIndex) {
    }

    @Override
    public int measureWidth(Paint paint, int rowIndex) {
        return 0;
    }

    public int getPadding() {
        // A paddingX of 0 selects the resource default, which is already in pixels; any other
        // value, negative included, is converted from dp.
        return paddingX == 0 ? defaultPadding : (int) PixelUtil.toPixelFromDIP(paddingX);
    }

    public int getPaddingY() {
        return paddingY == 0 ? defaultPadding : (int) PixelUtil.toPixelFromDIP(paddingY);
    }

    public boolean hasItem(int index) {
        if (CollectionUtils2.isEmpty(items)) {
            return false;
        }
        // index must be inside items when items is non-empty, or get throws.
        return items.get(index) != null;
    }

    public boolean isChecked(int index) {
        if (CollectionUtils2.isEmpty(checked)) {
            return false;
        }
        // A null entry counts as unchecked, and index must be inside checked when checked is
        // non-empty.
        return Boolean.TRUE.equals(checked.get(index));
    }

    public Bitmap getBitmap(int index) {
        return bitmapCache.get(index);
    }
}
