/*
 * Handles the canvas "setLineCap" command by setting the same cap on the fill and stroke paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.JsonArray;

public class LineCapOperation implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setLineCap";
    }

    @Override
    public final boolean execute(CanvasContext state, Canvas ctx, JsonArray args) {
        // Only an empty argument list returns false. A value other than butt, round or square
        // changes nothing and still returns true.
        if (args.size() <= 0) {
            return false;
        }

        String param = args.get(0).getAsString();
        // Matching ignores case, so "ROUND" and "round" both select Paint.Cap.ROUND.
        if ("butt".equalsIgnoreCase(param)) {
            state.fillPaint.setStrokeCap(Paint.Cap.BUTT);
            state.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        } else if ("round".equalsIgnoreCase(param)) {
            state.fillPaint.setStrokeCap(Paint.Cap.ROUND);
            state.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        } else if ("square".equalsIgnoreCase(param)) {
            state.fillPaint.setStrokeCap(Paint.Cap.SQUARE);
            state.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        }
        return true;
    }
}
