/*
 * Holds a named, indexed path animation and, as a layer factory, builds a PathContent for a
 * drawable and layer from this object. The index appears only in toString.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath2 implements LottieLayerFactory {
  private final String name;
  private final int index;
  private final PathKeyframeAnimation data;

  public ShapePath2(String name, int index, PathKeyframeAnimation data) {
    this.name = name;
    this.index = index;
    this.data = data;
  }

  @Override public TreeNode createAnimation(LottieDrawable drawable, BaseLayer layer) {
    return new PathContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public PathKeyframeAnimation getData() {
    return data;
  }

  @Override public String toString() {
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}
