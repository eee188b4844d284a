/*
 * Handles the canvas call "setFontFamily" by giving the first argument's font to both stroke and
 * fill paints; it returns false if there are no arguments and ignores any extra ones.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class FontFamilyCommand implements CanvasCommand {

    @Override
    public final String getMethod() {
        return "setFontFamily";
    }

    @Override
    public final boolean execute(CanvasContext currentState, Canvas canvas, JsonArray arguments) {
        if (arguments.size() == 0) {
            return false;
        }

        String font = arguments.get(0).getAsString();
        currentState.strokePaint.setFontFamily(font);
        currentState.fillPaint.setFontFamily(font);

        return true;
    }
}
