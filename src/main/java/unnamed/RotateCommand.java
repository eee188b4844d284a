/*
 * Handles the canvas "rotate" command, which takes a single angle in radians.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class RotateCommand implements CanvasCommand2 {
  @Override
  public final String getMethod() {
    return "rotate";
  }

  @Override
  public final boolean execute(CanvasContext ctx, Canvas canvas, JSONArray args) {
    // With no arguments the canvas is left as it is and false reports the command as not applied.
    if (args.length() <= 0) {
      return false;
    }
    float radius = (float) args.optDouble(0);
    // The angle is converted from radians to degrees; for example, π/2 becomes 90 degrees.
    canvas.rotate((float) ((radius / Math.PI) * 180));
    return true;
  }
}
