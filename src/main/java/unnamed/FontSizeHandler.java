/*
 * Handles the setFontSize canvas command by reading the first JSON argument as an int and applying
 * it as the text size of both the context's paint and its text paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class FontSizeHandler implements CanvasCommand2 {

    @Override
    public final boolean applyFontSize(CanvasContext canvasContext, Canvas canvas, JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            int fontSize = JsonArrayUtils.getInt(jsonArray, 0);
            Paint paint = canvasContext.paint;
            paint.setTextSize(fontSize);
            canvasContext.textPaint.setTextSize(fontSize);
            return true;
        }
        // An empty argument array changes nothing and returns false.
        return false;
    }

    @Override
    public final String getMethod() {
        return "setFontSize";
    }
}
