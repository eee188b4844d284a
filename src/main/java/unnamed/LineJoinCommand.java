/*
 * Canvas command that applies the requested stroke join style to both the context's fill paint and
 * its stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.JsonArray;

public class LineJoinCommand implements CanvasCommand {
  @Override
  public final boolean execute(CanvasContext state, Canvas out,JsonArray args) {
    // With no argument nothing changes, and false reports the call as unhandled.
    if (args.size() <= 0) {
      return false;
    }
    String type = args.get(0).getAsString();
    if ("miter".equalsIgnoreCase(type)) {
      state.fillPaint.setStrokeJoin(Paint.Join.MITER);
      state.strokePaint.setStrokeJoin(Paint.Join.MITER);
    }
    else if ("round".equalsIgnoreCase(type)) {
      state.fillPaint.setStrokeJoin(Paint.Join.ROUND);
      state.strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }
    else if ("bevel".equalsIgnoreCase(type)) {
      state.fillPaint.setStrokeJoin(Paint.Join.BEVEL);
      state.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
    }
    // Unrecognised names, matched case-insensitively, leave both paints unchanged yet still return
    // true.
    return true;
  }
  @Override
  public final String getMethod() {
    return "setLineJoin";
  }
}
