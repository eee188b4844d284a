/*
 * Handles the setFontStyle canvas command by reading a keyword from the first JSON argument and
 * applying the matching Typeface style to both the stroke and fill paints of the context; the
 * boolean result reports whether the keyword was recognized.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.google.gson.JsonArray;

public class FontStyleHandler implements CanvasCommand {

    @Override
    public final String getMethod() {
        return "setFontStyle";
    }

    @Override
    public final boolean execute(CanvasContext id, Canvas canvas, JsonArray jsonArray) {
        if (jsonArray.size() == 0)
            return false;
        String valueID = jsonArray.get(0).getAsString();
        switch (valueID) {
            case "normal":
                id.strokePaint.setFontStyle(Typeface.NORMAL);
                id.fillPaint.setFontStyle(Typeface.NORMAL);
                return true;
            // oblique falls through to italic.
            case "italic":
            case "oblique":
                id.strokePaint.setFontStyle(Typeface.ITALIC);
                id.fillPaint.setFontStyle(Typeface.ITALIC);
                return true;
            default:
                return false;
        }
    }
}
