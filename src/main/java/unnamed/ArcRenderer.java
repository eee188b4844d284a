/*
 * Draws a pie-slice arc from a five-number JSON argument list: centre x, centre y, radius, start
 * angle and sweep angle. It builds a square from the centre and radius, then calls drawArc with
 * useCenter true and the context's paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.json.JSONArray;

public class ArcRenderer implements CanvasCommand2 {
    @Override
    public final boolean draw(CanvasContext context, Canvas canvas, JSONArray jSONArray) {
        int length = jSONArray.length();
        // With fewer than five arguments nothing is drawn and the caller gets false.
        if (length < 5) {
            return false;
        }
        float paramFloat1 = CanvasArgs.getFloat(jSONArray, 0);
        float paramFloat2 = CanvasArgs.getFloat(jSONArray, 1);
        float paramFloat3 = CanvasArgs.getFloat(jSONArray, 2);
        // For example, centre (10, 20) with radius 5 gives the square left 5, top 15, right 15,
        // bottom 25.
        RectF rectF = new RectF(paramFloat1 - paramFloat3, paramFloat2 - paramFloat3, paramFloat1 + paramFloat3, paramFloat2 + paramFloat3);
        // Angles arrive in radians; drawArc expects degrees.
        paramFloat1 = (float) ((float) jSONArray.optDouble(3) / 3.141592653589793 * 180.0);
        paramFloat2 = (float) ((float) jSONArray.optDouble(4) / 3.141592653589793 * 180.0);
        canvas.drawArc(rectF, paramFloat1, paramFloat2, true, context.paint);
        return true;
    }

    @Override
    public final String getMethod() {
        return "arc";
    }
}
