/*
 * Immutable model of a Lottie rectangle shape: a name, a position source, a size and a corner
 * radius, set once through the constructor. createAnimation turns the model into a
 * RectangleContent for a given drawable and layer, passing this model along.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShape implements LottieLayerFactory {

  private final String name;
  private final DataSourceProvider2<PointF, PointF> position;
  private final hi size;
  private final ci cornerRadius;

  public RectangleShape(String name, DataSourceProvider2<PointF, PointF> position, hi size, ci cornerRadius) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
  }

  @Override
  public TreeNode createAnimation(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a new content object, and every one of them shares this same model.
    return new RectangleContent(drawable, layer, this);
  }

  public ci getCornerRadius() {
    return cornerRadius;
  }

  public String getName() {
    return name;
  }

  public DataSourceProvider2<PointF, PointF> getPosition() {
    return position;
  }

  public hi getSize() {
    return size;
  }

  @Override
  public String toString() {
    // The name and the corner radius are left out of this text.
    return "RectangleShape{" +
        "position=" + position +
        ", size=" + size +
        '}';
  }
}
