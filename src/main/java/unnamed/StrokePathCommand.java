/*
 * Canvas command named "strokePath": parses the JSON array with ShapeParsers.PATH_PARSER and draws
 * that path with the context's paint, always returning true.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class StrokePathCommand implements CanvasCommand2 {
  @Override
  public final boolean draw(CanvasContext canvasContext, Canvas canvas, JSONArray jsonArray) {
    canvas.drawPath(ShapeParsers.PATH_PARSER.parse(jsonArray), canvasContext.paint);
    return true;
  }
  @Override
  public final String getMethod() {
    return "strokePath";
  }
}
