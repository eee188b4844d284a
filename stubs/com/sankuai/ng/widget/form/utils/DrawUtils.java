// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sankuai.ng.widget.form.data.style.TextStyle;

/** Text measuring and placing helpers for the table's formats. */
public final class DrawUtils {
    private DrawUtils() {
    }

    /** Height of one line of text in the style. */
    public static int getTextHeight(TextStyle style, Paint paint) {
        style.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** x at which to draw text between left and right for the paint's alignment. */
    public static int getTextX(int left, int right, Paint paint) {
        switch (paint.getTextAlign()) {
            case LEFT:
                return left;
            case RIGHT:
                return right;
            default:
                return (left + right) / 2;
        }
    }

    /** Builds a StaticLayout of text[start, end) with the given wrapping and ellipsis settings. */
    public static StaticLayout createStaticLayout(CharSequence text, int start, int end, TextPaint paint,
            int width, Layout.Alignment align, TextDirectionHeuristic dir, float spacingMult,
            float spacingAdd, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizeWidth,
            int maxLines) {
        return StaticLayout.Builder.obtain(text, start, end, paint, Math.max(width, 0))
                .setAlignment(align).setTextDirection(dir).setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad).setEllipsize(ellipsize)
                .setEllipsizedWidth(Math.max(ellipsizeWidth, 0)).setMaxLines(maxLines).build();
    }

    /** Width of the text in the paint, in whole pixels. */
    public static int getTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    /** Draws one line of text in rect, inset by padding on both sides, aligned as the paint says and centred vertically. */
    public static void drawText(Canvas canvas, Paint paint, Rect rect, int padding, String text) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getTextX(rect.left + padding, rect.right - padding, paint), y, paint);
    }

    /** Height of one line of text in the paint as it is set. */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** x at which to draw text centred between left and right for the paint's alignment. */
    public static float getTextCenterX(int left, int right, Paint paint) {
        return getTextX(left, right, paint);
    }

    /** Baseline y that centres one line of text on centerY. */
    public static float getTextCenterY(int centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2;
    }

    /** x at which a StaticLayout of the paint's alignment starts between left and right. */
    public static int getTextStartX(int left, int right, Paint paint) {
        return left;
    }
}
