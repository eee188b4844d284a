/*
 * ReplacementSpan that draws its own stored text, not the spanned characters, in its color, and
 * cuts it down with an ellipsis when it is wider than maxWidth. getSize measures the text and
 * caches the width, and draw reads that cached width, so draw depends on getSize having run first.
 * An extras map lets callers attach values by key.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

import java.util.HashMap;
import java.util.Map;

public class TextEllipsisSpan extends ReplacementSpan {

    private String text;
    private int color = Color.BLACK;
    private int maxWidth = 0;
    /**
     * The trailing space is part of the measured ellipsis width.
     */
    private String ellipsis = "... ";
    private Map<String, Object> extras = new HashMap<>();
    /**
     * Set only in getSize and read by draw.
     */
    private float width;

    public TextEllipsisSpan(String text) {
        this.text = text;
    }



    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        paint.setColor(getColor());

        // A maxWidth of 0 or less turns truncation off.
        if (maxWidth > 0 && maxWidth < width) {
            // Cut the text so that it fits maxWidth together with the ellipsis
            float w = paint.measureText(ellipsis);
            // breakText counts how many leading characters fit in the width left after the
            // ellipsis: with maxWidth 100 and an ellipsis 20 px wide, the text is cut to fit 80
            // px.
            int count = paint.breakText(this.text, 0, this.text.length(), true, maxWidth - w, null);
            canvas.drawText(this.text.substring(0, count) + ellipsis, x, y, paint);
        } else {
            canvas.drawText(this.text, x, y, paint);
        }
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        // Centers the text bounds on the baseline with a padding of a quarter of the font height.
        // Example: font height 40 gives padding 10; a bounds height of 30 gives ascent -25 and
        // descent 5.
        if (fmi != null) {
            Rect rect = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), rect);
            Paint.FontMetricsInt fmiOrigin = paint.getFontMetricsInt();
            int originHeight = fmiOrigin.bottom - fmiOrigin.top;
            int height = rect.height();
            int paddingHeight = originHeight / 4;
            int h = height/2 - paddingHeight;

            fmi.ascent = -(height/2 + paddingHeight);
            fmi.descent = h;
            fmi.top = fmi.ascent ;
            fmi.bottom = h;
        }
        // Measured on every call so the cached width matches the current paint.
        width = paint.measureText(this.text);

        // The reported size is the smaller of the text width and maxWidth, truncated to an int.
        if (maxWidth > 0 && maxWidth < width) {
           return (int) maxWidth;
        } else {
            return (int) width;
        }

    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    /**
     * Takes effect on the next getSize and draw; a value of 0 or less means no limit.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void putExtra(String key, Object extra) {
        extras.put(key, extra);
    }

    /**
     * The cast is unchecked: a missing key returns null, and a value of the wrong type fails with
     * ClassCastException where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key) {
        return (T) extras.get(key);
    }
}
