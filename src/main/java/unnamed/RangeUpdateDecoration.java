/*
 * Render strategy whose initialisation ignores its state and both integer arguments.
 */
package unnamed;

public class RangeUpdateDecoration extends VideoRenderStrategy {
  @Override
  public void initStrategy(CanvasState state,int first,int second) {
  }
}
