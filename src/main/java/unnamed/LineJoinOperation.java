/*
 * Handles the canvas command named setLineJoin: it reads the first argument and gives the same
 * stroke join to both the stroke and fill paints of the shared context.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class LineJoinOperation implements CanvasCommand2 {

    @Override
    public final boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray argsArray) {
        // Returns false only when there are no arguments; an unknown join name still returns true,
        // with both paints left unchanged.
        if (argsArray.length() <= 0) {
            return false;
        }

        String lineJoin = argsArray.optString(0);
        // The match ignores case, so "ROUND" also selects Paint.Join.ROUND.
        if ("miter".equalsIgnoreCase(lineJoin)) {
            canvasContext.strokePaint.setStrokeJoin(Paint.Join.MITER);
            canvasContext.fillPaint.setStrokeJoin(Paint.Join.MITER);
        } else if ("round".equalsIgnoreCase(lineJoin)) {
            canvasContext.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            canvasContext.fillPaint.setStrokeJoin(Paint.Join.ROUND);
        } else if ("bevel".equalsIgnoreCase(lineJoin)) {
            canvasContext.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
            canvasContext.fillPaint.setStrokeJoin(Paint.Join.BEVEL);
        }

        return true;
    }

    @Override
    public final String getMethod() {
        return "setLineJoin";
    }
}
