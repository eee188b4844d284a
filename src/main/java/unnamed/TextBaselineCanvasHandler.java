/*
 * Handles the canvas command setTextBaseline by setting one baseline on both the stroke and the
 * fill paint of the drawing state. Stroked and filled text therefore always share the same
 * vertical alignment.
 */
package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.view.TextPaint2;

public class TextBaselineCanvasHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setTextBaseline";
    }

    @Override
    public final boolean execute(CanvasContext drawingState, Canvas canvas, JsonArray params) {
        // With no argument, it reports failure and changes nothing.
        if (params.size() <= 0) {
            return false;
        }
        String baseline = params.get(0).getAsString();
        // Matching ignores case, so "Middle" selects MIDDLE.
        if ("top".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.baseline = TextPaint2.TextBaseline.TOP;
            drawingState.fillPaint.baseline = TextPaint2.TextBaseline.TOP;
        } else if ("middle".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.baseline = TextPaint2.TextBaseline.MIDDLE;
            drawingState.fillPaint.baseline = TextPaint2.TextBaseline.MIDDLE;
        } else if ("bottom".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.baseline = TextPaint2.TextBaseline.BOTTOM;
            drawingState.fillPaint.baseline = TextPaint2.TextBaseline.BOTTOM;
        } else if ("normal".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.baseline = TextPaint2.TextBaseline.NORMAL;
            drawingState.fillPaint.baseline = TextPaint2.TextBaseline.NORMAL;
        }
        // Any other value, such as "alphabetic", leaves both baselines as they were and still
        // reports success.
        return true;
    }
}
