/*
 * Handles the canvas call "strokeRect" by reading x, y, width and height through
 * ScreenUtils2.getDpFromGsonArray and outlining that rectangle with the stroke paint.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class StrokeRectCommand implements CanvasCommand {


    @Override
    public final String getMethod() {
        return "strokeRect";
    }

    @Override
    public final boolean execute(CanvasContext currentState, Canvas canvas, JsonArray arguments) {
        if (arguments.size() < 4) {
            return false;
        }

        float x = ScreenUtils2.getDpFromGsonArray(arguments, 0);
        float y = ScreenUtils2.getDpFromGsonArray(arguments, 1);
        float w = ScreenUtils2.getDpFromGsonArray(arguments, 2);
        float h = ScreenUtils2.getDpFromGsonArray(arguments, 3);

        // drawRect takes corners, so converted values x=10, y=20, w=30, h=40 give corners (10, 20)
        // and (40, 60).
        canvas.drawRect(x, y, x + w, y + h, currentState.strokePaint);
        return true;
    }
}
