/*
 * Draws its own stored string in place of the characters it covers, and caps the width at maxWidth
 * by cutting the string and appending an ellipsis. getSize measures the string, caches its width
 * in textWidth and reports the capped width. draw reads that cached width, so truncation only
 * happens once getSize has run. getSize also rewrites the line's font metrics to center the string
 * vertically.
 */
package com.sankuai.xm.imui.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import java.util.HashMap;
import java.util.Map;

public class EllipsizeSpan extends ReplacementSpan {
    private String text;
    private float textWidth;
    private Map<String,Object> extras = new HashMap<>();
    private int textColor = Color.BLACK;
    private int maxWidth = 0;
    private String ellipsis = "... ";

    public EllipsizeSpan(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        paint.setColor(getTextColor());
        // textWidth comes from the last getSize call; before any getSize it is 0, so the full
        // string is drawn.
        if (maxWidth > 0 && maxWidth < textWidth) {
            float ellipsisWidth = paint.measureText(ellipsis);
            // Counts how many leading characters fit in the room left after the ellipsis, e.g.
            // maxWidth 100 and ellipsis width 12 leaves 88 pixels.
            int count = paint.breakText(this.text, 0, this.text.length(), true, maxWidth - ellipsisWidth, null);
            canvas.drawText(this.text.substring(0, count)+ellipsis, x, y, paint);
        } else {
            canvas.drawText(this.text, x, y, paint);
        }
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //调整span高度，居中文字
        if (fm != null) {
            Rect rect = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), rect);

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int fontCenter = (fontHeight) / 2;
            int textHeight = rect.height();
            // Integer halves: fontHeight 40 gives fontCenter 20; textHeight 30 then gives distance
            // 15-10=5 and height 15+10=25, so ascent -25 and descent 5.
            int distance = textHeight/2 - fontCenter/2;
            int height = textHeight/2 + fontCenter/2;
            fm.top = -(height);
            fm.ascent = -(height);
            fm.bottom = distance;
            fm.descent = distance;
        }

        // Cached for draw, which uses it to decide whether to truncate.
        textWidth = paint.measureText(this.text);
        //限制span的宽度
        if (maxWidth > 0 && maxWidth < textWidth) {
            return maxWidth;
        } else {
            return (int) textWidth;
        }
    }

    /**
     * 获取文本
     */
    public String getText() {
        return text;
    }

    /**
     * 获取存储的自定义数据
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key) {
        return (T)extras.get(key);
    }

    /**
     * 存储自定义数据
     */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * 获取文本颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置最大宽度,超出宽度部分省略
     */
    public void setMaxWidth(int width) {
        maxWidth = width;
    }
}
