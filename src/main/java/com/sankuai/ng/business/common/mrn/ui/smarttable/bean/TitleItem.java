/*
 * Describes a column title element: its text, its item list, an image and the bounds it occupies.
 * Bounds come in through setBounds, and containsPoint hit-tests taps against them.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

public class TitleItem extends BaseCellConfig {
    private String text;
    private List<String> items;
    private Bitmap image;
    private Rect bounds;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void applyPaint(Paint paint, int level) {

    }

    @Override
    public int measureWidth(Paint paint, int level) {
        return 0;
    }

    public String getText() {
        return text;
    }

    public List<String> getItems() {
        return items;
    }

    public Bitmap getImage() {
        return image;
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * Returns false while bounds are unset or the point is null. Otherwise the point is truncated
     * to ints, so (10.9, 5.2) is tested as (10, 5), and the rect's right and bottom edges count as
     * outside.
     */
    public boolean containsPoint(PointF clickPoint) {
        if (bounds == null || clickPoint == null) {
            return false;
        }
        return bounds.contains((int)clickPoint.x,(int) clickPoint.y);
    }
}
