/*
 * Canvas command "setFontWeight" that turns fake bold text on or off for both the stroke and the
 * fill paint of the shared CanvasContext.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class FontWeightStyleHandler implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext data, Canvas canvas, JsonArray params) {
        // Without a weight argument the command reports failure and leaves the paints untouched.
        if (params.size() == 0) return false;
        String str = params.get(0).getAsString();
        switch (str) {
            case "normal":
                data.strokePaint.setFakeBoldText(false);
                data.fillPaint.setFakeBoldText(false);
                break;
            case "bold":
                data.strokePaint.setFakeBoldText(true);
                data.fillPaint.setFakeBoldText(true);
                break;
        }
        return true;
    }
    @Override
    public final String getMethod() {
        return "setFontWeight";
    }

}
