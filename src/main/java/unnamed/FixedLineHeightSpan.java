/*
 * Forces each line the span covers to one fixed pixel height by rewriting the font metrics passed
 * to chooseHeight. The constructor rounds the float height, and isHeightChanged applies the same
 * rounding before comparing a new value.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class FixedLineHeightSpan implements LineHeightSpan {

    public int height;

    private final int defaultSize = 16;

    public FixedLineHeightSpan(float lineHeight) {
        this.height = Math.round(lineHeight);
    }


    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fmi) {
        //如果最大高度 高于指定值
        if (-fmi.ascent > height) {
            // The ascent alone exceeds the target here, so descent and bottom drop to zero and the
            // whole height sits above the baseline.
            fmi.descent = 0;
            fmi.bottom = 0;
            fmi.ascent = -height;
            fmi.top = fmi.ascent;
        } else if (-fmi.ascent + fmi.descent > height) { //如果(ascent+descent) 高于指定值
            fmi.descent = fmi.bottom;
            fmi.ascent = fmi.descent - height;
            fmi.top = fmi.ascent; //ceiling
        } else if (-fmi.ascent + fmi.bottom > height) { //最大高度加bottom,高于指定值
            fmi.top = fmi.ascent; //ceiling
            fmi.bottom = fmi.ascent + height;
        } else if (-fmi.top + fmi.bottom > height) { //bottom加total，高于指定值
            fmi.top = fmi.bottom - height;
        } else {
            //不足指定值时，上下平均补齐
            int px_t = Math.round((height - (-fmi.ascent + fmi.descent)) / 2f);
            fmi.top -= px_t;
            fmi.bottom += px_t;
            fmi.ascent -= px_t;
            fmi.descent += px_t;
        }
    }

    public final boolean isHeightChanged(float f) {
        // Rounds first, so a height of 20 with f = 20.4 reports no change.
        return height != Math.round(f);
    }
}
