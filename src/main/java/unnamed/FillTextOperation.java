/*
 * Carries out a canvas "fillText" command from a Gson argument array of text, x, y and an optional
 * maximum width. It shifts y so that the paint's text baseline setting is honoured, then draws
 * with the fill paint. If the text is wider than a positive maximum width, the text is squeezed
 * horizontally to fit.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.view.TextPaint2;

public class FillTextOperation implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "fillText";
    }

    @Override
    public final boolean execute(CanvasContext drawingState, Canvas canvas, JsonArray jsonArray) {
        // Fewer than three arguments returns false without drawing.
        if (jsonArray.size() < 3) {
            return false;
        }
        String text = jsonArray.get(0).getAsString();
        float x = ScreenUtils2.getDpFromGsonArray(jsonArray, 1);
        float y = ScreenUtils2.getDpFromGsonArray(jsonArray, 2);
        float maxWidth = ScreenUtils2.getDpFromGsonArray(jsonArray, 3);
        Paint.FontMetrics fontMetrics = drawingState.strokePaint.getFontMetrics();
        TextPaint2.TextBaseline textBaseline = drawingState.strokePaint.baseline;
        if (textBaseline == TextPaint2.TextBaseline.TOP) {
            // TOP baseline: y moves down by the ascent, so y marks the top of the glyphs.
            y += Math.abs(fontMetrics.ascent);
        } else if (textBaseline == TextPaint2.TextBaseline.MIDDLE) {
            float ascent = -fontMetrics.ascent;
            float descent = fontMetrics.descent;
            // MIDDLE baseline: for ascent -20 and descent 6 the shift is |(20+6)/2 − 6| = 7, which
            // centres the glyphs on y.
            y += Math.abs(((ascent + descent) / 2.0f) - descent);
        } else if (textBaseline == TextPaint2.TextBaseline.BOTTOM) {
            y -= Math.abs(fontMetrics.descent);
        }
        Paint paint = drawingState.fillPaint;
        float measureText = paint.measureText(text);
        // A non-positive maximum width means no limit.
        if (maxWidth <= 0.0f || maxWidth >= measureText) {
            canvas.drawText(text, x, y, paint);
        } else {
            // Squeeze the text horizontally so that it fits into maxWidth.
            canvas.save();
            canvas.translate(x, y);
            // For example, text 200 px wide with maxWidth 150 is scaled by 0.75 horizontally only.
            // save and restore keep this transform from affecting later commands.
            canvas.scale(maxWidth / measureText, 1.0f);
            canvas.drawText(text, 0.0f, 0.0f, paint);
            canvas.restore();
        }
        return true;
    }
}
