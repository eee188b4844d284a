/*
 * Draws the "fillRect" command: four JSON numbers, converted by ScreenUtils2, become a rectangle
 * filled with the context's fill paint.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class FillRectCommand implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray params) {
        // With fewer than four params nothing is drawn and false is returned; params past the
        // fourth are ignored.
        if (params.size() >= 4) {
            float left = ScreenUtils2.getDpFromGsonArray(params, 0);
            float top = ScreenUtils2.getDpFromGsonArray(params, 1);
            // The third and fourth values are width and height added to the origin, so converted
            // values 10, 20, 30, 40 fill from (10, 20) to (40, 60).
            float right = left + ScreenUtils2.getDpFromGsonArray(params, 2);
            float bottom = top + ScreenUtils2.getDpFromGsonArray(params, 3);
            canvas.drawRect(left, top, right, bottom, state.fillPaint);
            return true;
        }

        return false;
    }

    @Override
    public final String getMethod() {
        return "fillRect";
    }
}
