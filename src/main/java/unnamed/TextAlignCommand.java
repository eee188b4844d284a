/*
 * Handles the setTextAlign canvas command by applying one alignment to both the fill and stroke
 * paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class TextAlignCommand implements CanvasCommand2 {
    @Override
    public boolean execute(CanvasContext canvas, Canvas canvasElement, JSONArray args) {
        if (args.length() > 0) {
            String align = args.optString(0);
            // Matching ignores case; any other value leaves the alignment unchanged but still
            // returns true.
            if ("left".equalsIgnoreCase(align)) {
                canvas.fillPaint.setTextAlign(Paint.Align.LEFT);
                canvas.strokePaint.setTextAlign(Paint.Align.LEFT);
            } else if ("right".equalsIgnoreCase(align)) {
                canvas.fillPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.strokePaint.setTextAlign(Paint.Align.RIGHT);
            } else if ("center".equalsIgnoreCase(align)) {
                canvas.fillPaint.setTextAlign(Paint.Align.CENTER);
                canvas.strokePaint.setTextAlign(Paint.Align.CENTER);
            }
            return true;
        }
        // Only an empty argument array returns false.
        return false;
    }

    @Override
    public String getMethod() {
        return "setTextAlign";
    }
}
