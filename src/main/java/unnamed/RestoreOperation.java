/*
 * Handles the "restore" canvas command: it restores the canvas and, if any paints were saved, pops
 * the saved stroke and fill paints together.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class RestoreOperation implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "restore";
    }

    @Override
    public final boolean execute(CanvasContext env, Canvas canvas, JsonArray jsonArray) {
        canvas.restore();
        if (!env.saveStack.isEmpty()) {
            env.strokePaint = env.saveStack.pop();
            env.fillPaint = env.layerStack.pop();
        }
        // Reports success even when nothing was saved.
        return true;
    }
}
