/*
 * Holds eight shape parts: four of type hp1 for the corners and four of type hq3 for the edges,
 * each starting as one of two shared static instances. Only the top edge has a setter, so the
 * other seven keep their defaults for the holder's lifetime.
 */
package unnamed;

import android.support.design.internal.Experimental;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeAppearanceHolder {

  /**
   * Every holder starts with these same two instances, so the getters return shared objects until
   * setTopEdge replaces the top edge.
   */
  private static final hp1 DEFAULT_EDGE = new hp1();
  private static final hq3 DEFAULT_CORNER = new hq3();

  private hp1 topLeftCorner = DEFAULT_EDGE;
  private hp1 bottomLeftCorner = DEFAULT_EDGE;
  private hp1 topRightCorner = DEFAULT_EDGE;
  private hp1 bottomRightCorner = DEFAULT_EDGE;

  private hq3 topEdge = DEFAULT_CORNER;
  private hq3 bottomEdge = DEFAULT_CORNER;
  private hq3 leftEdge = DEFAULT_CORNER;
  private hq3 rightEdge = DEFAULT_CORNER;

  public hp1 getTopLeftCorner() {
    return topLeftCorner;
  }

  public hp1 getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  public hp1 getTopRightCorner() {
    return topRightCorner;
  }

  public hp1 getBottomRightCorner() {
    return bottomRightCorner;
  }

  public hq3 getTopEdge() {
    return topEdge;
  }

  public void setTopEdge(hq3 topEdge) {
    this.topEdge = topEdge;
  }

  public hq3 getBottomEdge() {
    return bottomEdge;
  }

  public hq3 getLeftEdge() {
    return leftEdge;
  }

  public hq3 getRightEdge() {
    return rightEdge;
  }
}
