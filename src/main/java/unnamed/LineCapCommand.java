/*
 * Implements the setLineCap canvas command. The first JSON argument picks a stroke cap. The cap is
 * applied to both paints of the shared CanvasContext, so later strokes drawn with either paint use
 * it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class LineCapCommand implements CanvasCommand2 {
    @Override
    public final String getMethod() {
        return "setLineCap";
    }

    @Override
    public final boolean execute(CanvasContext paramCanvasContext, Canvas paramCanvas, JSONArray paramJSONArray) {
        return applyLineCap(paramCanvasContext, paramCanvas, paramJSONArray);
    }

    /**
     * Returns false only for an empty argument array. Any other input returns true, including a
     * name that matches no cap.
     */
    public final boolean applyLineCap(CanvasContext paramCanvasContext, Canvas paramCanvas, JSONArray paramJSONArray) {
        if (paramJSONArray.length() <= 0)
            return false;
        String str = paramJSONArray.optString(0);
        // Names match case-insensitively, so "ROUND" works like "round". An unrecognized name such
        // as "flat" leaves both paints unchanged and still returns true.
        if ("butt".equalsIgnoreCase(str)) {
            paramCanvasContext.primaryPaint.setStrokeCap(Paint.Cap.BUTT);
            paramCanvasContext.secondaryPaint.setStrokeCap(Paint.Cap.BUTT);
        } else if ("round".equalsIgnoreCase(str)) {
            paramCanvasContext.primaryPaint.setStrokeCap(Paint.Cap.ROUND);
            paramCanvasContext.secondaryPaint.setStrokeCap(Paint.Cap.ROUND);
        } else if ("square".equalsIgnoreCase(str)) {
            paramCanvasContext.primaryPaint.setStrokeCap(Paint.Cap.SQUARE);
            paramCanvasContext.secondaryPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
        return true;
    }
}
