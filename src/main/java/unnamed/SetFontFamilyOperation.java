/*
 * Returns true once both paints have the new family. An empty array or a failed string read
 * returns false and leaves both paints unchanged.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sets the font family given as the first parameter on both paints of the context.
 */
public class SetFontFamilyOperation implements CanvasCommand2 {
    @Override
    public final String getMethod() {
        return "setFontFamily";
    }

    @Override
    public final boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray params) {
        // An empty array is rejected before reading, so getString(0) never goes out of range.
        if (params.length() == 0) {
            return false;
        }
        try {
            String fontFamily = params.getString(0);
            canvasContext.textPaint.setFontFamily(fontFamily);
            canvasContext.paint.setFontFamily(fontFamily);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
