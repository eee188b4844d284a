/*
 * Handles the "restore" canvas command, restoring the canvas and any saved value and count.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class RestoreCanvasCommand implements CanvasCommand2 {

    @Override
    public final boolean applyRestore(CanvasContext context, Canvas canvas, JSONArray params) {
        canvas.restore();
        // Only valueStack is checked before both stacks are popped, so the two must always stay
        // the same depth.
        if (!context.valueStack.isEmpty()) {
            context.currentValue = context.valueStack.pop();
            context.currentCount = context.countStack.pop();
        }
        return true;
    }

    @Override
    public final String getMethod() {
        return "restore";
    }
}
