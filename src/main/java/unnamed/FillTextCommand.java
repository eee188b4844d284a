/*
 * Runs the "fillText" canvas command. It reads text, x, y and an optional max width from a JSON
 * array, moves y to match the styled paint's vertical alignment, then draws with the context's
 * paint. Text wider than a positive max width is squeezed horizontally to fit.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class FillTextCommand implements CanvasCommand {

    @Override
    public final String getMethod() {
        return "fillText";
    }

    @Override
    public final boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray jsonArray) {
        // Text, x and y are required, so shorter arrays fail and draw nothing. The max width at
        // index 3 is optional.
        if (jsonArray.length() < 3) {
            return false;
        }
        String text = jsonArray.optString(0);
        float x = JsonArrayUtils.getFloat(jsonArray, 1);
        float y = JsonArrayUtils.getFloat(jsonArray, 2);
        float maxWidth = JsonArrayUtils.getFloat(jsonArray, 3);

        Paint paint = canvasContext.paint;
        StyledPaint styledPaint = canvasContext.styledPaint;
        Paint.FontMetrics fontMetrics = styledPaint.getFontMetrics();

        StyledPaint.VerticalAlign verticalAlign = styledPaint.verticalAlign;
        // Text is drawn at its baseline. TOP lowers the baseline by the ascent so that y marks the
        // top of the text; for example, an ascent of -20 gives y + 20.
        if (verticalAlign == StyledPaint.VerticalAlign.TOP) {
            float ascent = fontMetrics.ascent;
            y += Math.abs(ascent);
        } else if (verticalAlign == StyledPaint.VerticalAlign.MIDDLE) {
            float descent = fontMetrics.descent;
            float ascent = fontMetrics.ascent;
            // With ascent -20 and descent 6 this value is 13. The offset is then |13 - 6| = 7, and
            // lowering the baseline by 7 puts the text's vertical centre on y.
            float nutBottom = (descent + (-ascent)) / 2;
            float ascentDescentOffset = Math.abs(nutBottom - descent);
            y += ascentDescentOffset;
        } else if (verticalAlign == StyledPaint.VerticalAlign.BOTTOM) {
            float descent = fontMetrics.descent;
            y -= Math.abs(descent);
        }

        float textWidth = paint.measureText(text);
        // a NaN max width also takes the scaled path
        if (!(maxWidth <= 0f) && !(maxWidth >= textWidth)) {
            // 调整相对的位置到左上角
            canvas.save();
            canvas.translate(x, y);
            // A max width of 100 with a text width of 200 gives 0.5, which halves only the
            // horizontal size. Drawing at the translated origin keeps x and y themselves out of
            // the scale.
            float widthRatio = maxWidth / textWidth;
            canvas.scale(widthRatio, 1);
            canvas.drawText(text, 0f, 0f, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, paint);
        }

        return true;
    }

}
