/*
 * Canvas "save" command: saves the Android canvas state and pushes the current fill and stroke
 * styles onto their stacks. It then replaces each current style with a copy, so later style
 * changes leave the pushed instances intact for a restore.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class SaveCanvasCommand implements CanvasCommand2 {
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray array) {
        canvas.save();
        StyledPaint fillStyle = context.fillStyle;
        context.fillStyleStack.push(fillStyle);
        context.fillStyle = context.fillStyle.copy();
        // When copy returns null, the pushed instance is shared instead.
        if (context.fillStyle == null) {
            context.fillStyle = fillStyle;
        }
        fillStyle = context.strokeStyle;
        context.strokeStyleStack.push(fillStyle);
        context.strokeStyle = context.strokeStyle.copy();
        if (context.strokeStyle == null) {
            context.strokeStyle = fillStyle;
        }
        return true;
    }

    @Override
    public final String getMethod() {
        return "save";
    }
}
