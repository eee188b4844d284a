package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

public class TextBaselineCanvasHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setTextBaseline";
    }

    @Override
    public final boolean execute(DrawingState drawingState, Canvas canvas, JsonArray params) {
        // Returns false only when no argument is given; the first argument is read as a string.
        if (params.size() <= 0) {
            return false;
        }
        String baseline = params.get(0).getAsString();
        // Matching ignores case; an unrecognised value leaves both paints unchanged but still
        // reports success.
        if ("top".equalsIgnoreCase(baseline)) {
            // Stroke and fill paints are always set together, so stroked and filled text share one
            // baseline.
            drawingState.strokePaint.textBaseline = TextBaseline.TextAlign.TOP;
            drawingState.fillPaint.textBaseline = TextBaseline.TextAlign.TOP;
        } else if ("middle".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.textBaseline = TextBaseline.TextAlign.MIDDLE;
            drawingState.fillPaint.textBaseline = TextBaseline.TextAlign.MIDDLE;
        } else if ("bottom".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.textBaseline = TextBaseline.TextAlign.BOTTOM;
            drawingState.fillPaint.textBaseline = TextBaseline.TextAlign.BOTTOM;
        } else if ("normal".equalsIgnoreCase(baseline)) {
            drawingState.strokePaint.textBaseline = TextBaseline.TextAlign.NORMAL;
            drawingState.fillPaint.textBaseline = TextBaseline.TextAlign.NORMAL;
        }
        return true;
    }
}
