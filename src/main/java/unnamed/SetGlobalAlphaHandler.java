/*
 * Handles the canvas command "setGlobalAlpha" by reading an integer alpha at index 0 and applying
 * alpha/255 as the alpha factor of both the paint and the layer.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;
import org.json.JSONException;

public class SetGlobalAlphaHandler implements CanvasCommand2 {

    @Override
    public final boolean execute(CanvasContext mContext, Canvas canvas, JSONArray params) {
        try {
            // For example, 128 becomes about 0.502. A missing or non-numeric value throws here,
            // returns false, and leaves both factors unchanged.
            int alpha = params.getInt(0);
            mContext.paint.setAlphaFactor((float) alpha / 255.0F);
            mContext.layer.setAlphaFactor((float) alpha / 255.0F);
            return true;
        } catch (JSONException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public final String getMethod() {
        return "setGlobalAlpha";
    }
}
