/*
 * Handles the canvas command named setLineHeight, and execute always returns false.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class SetLineHeightHandler implements CanvasCommand2 {
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray args) {
        // Guards the read so an empty argument array is not indexed.
        if (args.length() != 0) {
            args.opt(0);
        }

        return false;
    }

    @Override
    public final String getMethod() {
        return "setLineHeight";
    }
}
