/*
 * Handles the "setShadow" canvas command: it reads offset, blur radius and color from the JSON
 * arguments, applies the same shadow layer to the fill and stroke paints, and returns false when
 * arguments are missing.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class ShadowStyleHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setShadow";
    }

    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray args) {
        if(args.size() < 4){
            return false;
        }
        // Arguments 0 to 2 are dx, dy and radius; argument 3 must be a JSON array of at least 4
        // color entries.
        float dx = ScreenUtils2.getDpFromGsonArray(args, 0);
        float dy = ScreenUtils2.getDpFromGsonArray(args, 1);
        float radius = ScreenUtils2.getDpFromGsonArray(args, 2);
        JsonArray colorArray = args.get(3).getAsJsonArray();
        if(colorArray == null || colorArray.size() < 4){
            return false;
        }
        int color = ScreenUtils2.parseColor(colorArray);
        state.fillPaint.setShadowLayer(radius, dx, dy, color);
        state.strokePaint.setShadowLayer(radius, dx, dy, color);
        return true;
    }
}
