/*
 * Canvas command "scale": it applies the first two JSON numbers as horizontal and vertical scale
 * factors, for example [2, 0.5] doubles x and halves y.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class ScaleOperation implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray textInfo) {
        // Fewer than two entries returns false and leaves the canvas untouched.
        if (textInfo.size() < 2) {
            return false;
        }
        // Any entries after the second are ignored.
        float width = (float) textInfo.get(0).getAsDouble();
        float height = (float) textInfo.get(1).getAsDouble();
        canvas.scale(width, height);
        return true;
    }

    @Override
    public final String getMethod() {
        return "scale";
    }
}
