/*
 * Builds the outline of an animated rounded rectangle for a drawable. Position, size and
 * corner-radius animations come from the shape model, are registered with the layer, and notify
 * this object when they change. A change clears the dirty flag and invalidates the drawable, so
 * the next getPath rebuilds the path; while the flag is true, the cached path is returned as is. A
 * trim path found among earlier sibling contents is applied to the built path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class RectangleContent implements BaseKeyframeAnimation.AnimationListener, PathHolder, CompositeContent {
  private final Path path = new Path();
  private final RectF rect = new RectF();
  private final String name;
  private final BaseKeyframeAnimation<?, PointF> positionAnimation;
  private final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  private final BaseKeyframeAnimation<?, Float> cornerRadiusAnimation;
  private final LottieDrawable lottieDrawable;

  /**
   * True means path matches the current animation values; getPath sets it and invalidate clears
   * it.
   */
  private boolean dirty;
  @Nullable private ShapeStrokeAnimations trimPath;

  public RectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape rectangleShape) {
    this.name = rectangleShape.getName();
    this.lottieDrawable = lottieDrawable;

    positionAnimation = rectangleShape.getPosition().createAnimation();
    sizeAnimation = rectangleShape.getSize().createAnimation();
    cornerRadiusAnimation = rectangleShape.getCornerRadius().createAnimation();

    layer.addAnimation(positionAnimation);
    layer.addAnimation(sizeAnimation);
    layer.addAnimation(cornerRadiusAnimation);

    positionAnimation.addUpdateListener(this);
    sizeAnimation.addUpdateListener(this);
    cornerRadiusAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  private void invalidate() {
    dirty = false;
    lottieDrawable.invalidateSelf();
  }

  @Override public void linkChildren(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      TreeNode content = contentsBefore.get(i);
      if (content instanceof ShapeStrokeAnimations) {
        ShapeStrokeAnimations trimPath = (ShapeStrokeAnimations) content;
        // Only trims whose getLineCap is Simultaneously are kept. If several match, the last one
        // is stored, though every match gets this object as a listener.
        if (trimPath.getLineCap() == TrimPathModel.LineCapType.Simultaneously) {
          this.trimPath = trimPath;
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {

  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override public Path getPath() {
    if (dirty) {
      return path;
    }

    path.reset();

    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2.0f;
    float halfHeight = size.y / 2.0f;
    // The radius is clamped to half the shorter side. Example: size 100x40 with radius 30 gives
    // halves 50 and 20, so the radius becomes 20.
    float radius = cornerRadiusAnimation == null ? 0 : cornerRadiusAnimation.getValue().floatValue();
    float cornerRadius = Math.min(halfWidth, halfHeight);
    if (radius > cornerRadius) {
      radius = cornerRadius;
    }
    PointF position = positionAnimation.getValue();

    // The outline starts on the right edge just below the top corner and runs clockwise in y-down
    // coordinates: right, bottom, left, then top edge.
    path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
    path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
    if (radius > 0) {
      // Each corner arc sits in a 2r square and sweeps 90 degrees. For example, at position 0,0
      // with size 100x40 and r 10, this square spans x 30..50 and y 0..20.
      rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
          position.x + halfWidth, position.y + halfHeight);
      path.arcTo(rect, 0, 90, false);
    }

    path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
    if (radius > 0) {
      rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
          position.x - halfWidth + 2 * radius, position.y + halfHeight);
      path.arcTo(rect, 90, 90, false);
    }

    path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
    if (radius > 0) {
      rect.set(position.x - halfWidth, position.y - halfHeight,
          position.x - halfWidth + 2 * radius, position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 180, 90, false);
    }

    path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
    if (radius > 0) {
      rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight,
          position.x + halfWidth, position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 270, 90, false);
    }
    path.close();

    // applyMergePaths receives the trim stored by linkChildren, which stays null when no sibling
    // matched.
    JsonConfigs.applyMergePaths(path, trimPath);
    dirty = true;
    return path;
  }
}
