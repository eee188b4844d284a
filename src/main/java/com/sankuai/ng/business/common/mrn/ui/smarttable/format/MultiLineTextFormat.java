/*
 * Tip format whose content is an array of lines: it measures the block as the widest line by the
 * stacked line heights, then draws the lines one under another inside the bubble box that
 * BubbleTipFormat sets up.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.widget.form.data.style.TextStyle;

public abstract class MultiLineTextFormat<C> extends BubbleTipFormat<C, String[]> {

    private int lineSpacing = ResourceHelper.getDimensionPixelSize(R.dimen.yn3);
    private TextStyle textStyle;

    public MultiLineTextFormat(TextStyle style) {
        super(style);
        this.textStyle = style;
    }

    @Override
    public int measureHeight(String[] strings) {
        applyStyle(getPaint());
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        int height = (int) (fontMetrics.bottom - fontMetrics.top);
        // Lines are separated by lineSpacing, with none after the last. Example: 3 lines of height
        // 20 with spacing 3 give 3*23-3 = 66.
        return (height + lineSpacing) * strings.length - lineSpacing;
    }

    @Override
    public int measureWidth(String[] strings) {
        applyStyle(getPaint());
        int maxWidth = 0;
        int w;
        for (int i = 0; i < strings.length; i++) {
            w = (int) getPaint().measureText(strings[i]);
            if (w > maxWidth) {
                maxWidth = w;
            }
        }
        return maxWidth;
    }

    @Override
    public void drawContent(Canvas canvas, Rect bounds, String[] strings, int width, int height, Paint paint) {
        int everyLineHeight = height / strings.length;
        int start, centerX;
        for (int i = 0; i < strings.length; i++) {
            String line = strings[i];
            // Baseline of line i: the bottom of slot i+1, each slot height/n tall, below the
            // padded box top, lifted by lineSpacing and half the gap.
            start = bounds.top + getPadding() + everyLineHeight + everyLineHeight * i - lineSpacing - gap / 2;
            // Every line starts at the same x, the left edge of the widest line centered in the
            // box, so the lines are left-aligned as a block.
            centerX = bounds.centerX() - width / 2;
            // The style is reapplied because resetTint may have left the shared paint white.
            applyStyle(getPaint());
            canvas.drawText(line, centerX, start, getPaint());
        }
    }

    private void applyStyle(Paint paint) {
        textStyle.fillPaint(paint);
    }
}
