/*
 * Canvas command named "setFontWeight" that reads its first argument and turns fake bold on or off
 * for both the fill and stroke paints of the CanvasContext.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;
import org.json.JSONException;

public class SetFontWeightHandler implements CanvasCommand2 {

    @Override
    public final boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray args) {
        return invoke(canvasContext, canvas, args);
    }

    public final boolean invoke(CanvasContext canvasContext, Canvas canvas, JSONArray args) {
        // With no argument, returns false and leaves both paints unchanged.
        if (args.length() == 0) {
            return false;
        }

        try {
            String fontWeight = args.getString(0);
            switch (fontWeight) {
                case "normal":
                    canvasContext.fillPaint.setFakeBoldText(false);
                    canvasContext.strokePaint.setFakeBoldText(false);
                    break;

                case "bold":
                    canvasContext.fillPaint.setFakeBoldText(true);
                    canvasContext.strokePaint.setFakeBoldText(true);
                    break;

                // Other values, such as "600", change nothing but still return true.
                default:
                    break;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final String getMethod() {
        return "setFontWeight";
    }
}
