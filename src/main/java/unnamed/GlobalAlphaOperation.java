/*
 * Handles the canvas "setGlobalAlpha" command by scaling the alpha of both paints.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class GlobalAlphaOperation implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setGlobalAlpha";
    }

    @Override
    public final boolean execute(CanvasContext state, Canvas ctx, JsonArray args) {
        // Reads an integer on a 0 to 255 scale. For example, 128 gives a factor of 128 / 255 ≈
        // 0.50, applied to stroke and fill alike.
        int param0 = args.get(0).getAsInt();
        state.strokePaint.setAlphaFactor(param0 / 255.0f);
        state.fillPaint.setAlphaFactor(param0 / 255.0f);
        return true;
    }
}
