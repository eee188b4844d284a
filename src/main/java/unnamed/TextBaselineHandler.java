/*
 * Canvas command named setTextBaseline. It reads an alignment name from the first parameter and
 * applies it to both the fill and stroke paints, so filled and stroked text are aligned alike.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class TextBaselineHandler implements CanvasCommand2 {
    @Override
    public final String getMethod() {
        return "setTextBaseline";
    }
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray
            params) {
        // An empty parameter list returns false and changes nothing.
        if (params.length() <= 0) {
            return false;
        }
        String valign = params.optString(0);
        if ("top".equalsIgnoreCase(valign)) {
            context.fillPaint.verticalAlign = StyledPaint.VerticalAlign.TOP;
            context.strokePaint.verticalAlign = StyledPaint.VerticalAlign.TOP;
        } else if ("middle".equalsIgnoreCase(valign)) {
            context.fillPaint.verticalAlign = StyledPaint.VerticalAlign.MIDDLE;
            context.strokePaint.verticalAlign = StyledPaint.VerticalAlign.MIDDLE;
        } else if ("bottom".equalsIgnoreCase(valign)) {
            context.fillPaint.verticalAlign = StyledPaint.VerticalAlign.BOTTOM;
            context.strokePaint.verticalAlign = StyledPaint.VerticalAlign.BOTTOM;
        } else if ("normal".equalsIgnoreCase(valign)) {
            context.fillPaint.verticalAlign = StyledPaint.VerticalAlign.NORMAL;
            context.strokePaint.verticalAlign = StyledPaint.VerticalAlign.NORMAL;
        }
        // Matching ignores case. Any other name still returns true but leaves both paints as they
        // were.
        return true;
    }
}
