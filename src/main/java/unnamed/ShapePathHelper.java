package unnamed;

import android.support.design.internal.Experimental;

/**
 * Adds a straight edge to a {@link ShapePath}.
 */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapePathHelper {

  /**
   * Add the straight edge
   *
   * @param leftTop the x position the edge is drawn to
   * @param rightTop not used by this implementation
   * @param shapePath the {@link ShapePath} to add to
   */
  public void addEdge(float leftTop, float rightTop, ShapePath shapePath) {
    shapePath.lineTo(leftTop, 0);
  }
}
