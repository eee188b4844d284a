/*
 * Draws an axis-aligned rectangle on the canvas with the context's paint. The rectangle comes from
 * a JSON array of left, top, width and height. The command answers to the method name strokeRect.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class StrokeRectCommand2 implements CanvasCommand2 {
    @Override
    public final boolean draw(CanvasContext context, Canvas canvas, JSONArray json) {
        // Fewer than four values draws nothing and reports false. Any extra values are ignored.
        if (json.length() < 4)
            return false;

        float left = ArrayValues.getFloat(json, 0);
        float top = ArrayValues.getFloat(json, 1);
        // Width and height are offsets from the origin. For example, [10, 20, 30, 40] gives right
        // = 40 and bottom = 60.
        float right = left + ArrayValues.getFloat(json, 2);
        float bottom = top + ArrayValues.getFloat(json, 3);
        canvas.drawRect(left, top, right, bottom,
            context.paint);

        return true;
    }

    @Override
    public final String getMethod() {
        return "strokeRect";
    }
}
