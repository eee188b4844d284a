/*
 * Handles setFontSize by reading argument 0 through ScreenUtils2.getPxFromArray and setting it as
 * text size on both fill and stroke paints; with no arguments it returns false and changes
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class SetFontSizeHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setFontSize";
    }

    @Override
    public final boolean execute(CanvasContext ctx, Canvas canvas, JsonArray arguments) {
        if (arguments.size() <= 0) {
            return false;
        }
        int fontSize = ScreenUtils2.getPxFromArray(arguments, 0);
        ctx.fillPaint.setTextSize((float) fontSize);
        ctx.strokePaint.setTextSize((float) fontSize);
        return true;
    }
}
