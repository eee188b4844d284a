/*
 * Repeats the shape contents that come before it in its parent's list. On the first visit it moves
 * those earlier contents into a private GroupedContent, then draws that group several times. The
 * number of copies and an offset come from two keyframe animations. Each copy gets a matrix from
 * transform for index plus offset, and an alpha interpolated between the transform's start and end
 * opacity. Any animation update invalidates the drawable so it redraws. visit must run before
 * draw, getPath, linkChildren or getBounds, since those all use contentGroup.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawableContent, PathHolder, NodeVisitor, KeyframeAnimation.AnimationListener, CompositeInterface {
  /**
   * Scratch objects shared by every draw and getPath call, so each call overwrites the result of
   * the previous one.
   */
  private final Matrix matrix = new Matrix();
  private final Path path = new Path();

  private final LottieDrawable drawable;
  private final AnimationLayer layer;
  private final String name;
  private final KeyframeAnimation<Float, Float> copies;
  private final KeyframeAnimation<Float, Float> offset;
  private final ContentBuilder transform;

  private GroupedContent contentGroup;

  public RepeaterContent(LottieDrawable drawable, AnimationLayer layer, ShapeContentSpec shapeRepeaterSpec) {
    this.drawable = drawable;
    this.layer = layer;

    this.name = shapeRepeaterSpec.getName();

    copies = shapeRepeaterSpec.getColorAnimation().createAnimation();
    layer.addAnimation(copies);
    // Registering as a listener routes value changes to onValueChanged, which triggers a redraw.
    copies.addUpdateListener(this);

    offset = shapeRepeaterSpec.getOpacityAnimation().createAnimation();
    layer.addAnimation(offset);
    offset.addUpdateListener(this);

    transform = shapeRepeaterSpec.getDashAnimation().createAnimation();
    transform.addAnimationsToLayer(layer);
    transform.addListener(this);
  }

  @Override public void visit(ListIterator<TreeNode> contentsBefore) {
    // Do nothing if it has already been initialized.
    if (contentGroup != null) {
      return;
    }

    // Moves the cursor back to just before this repeater. If this is not in the list, the cursor
    // ends at the start and the group is built empty.
    while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) { }

    List<TreeNode> contents = new ArrayList<>();

    // Each earlier element is removed from the parent list as it is taken, so the parent no longer
    // draws it directly, only through this repeater.
    while (contentsBefore.hasPrevious()) {
      contents.add(contentsBefore.previous());
      contentsBefore.remove();
    }

    // The backward walk collected the contents last-first; reversing restores their original
    // order.
    Collections.reverse(contents);
    contentGroup = new GroupedContent(drawable, layer, "Repeater", contents, null);
  }

  @Override public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {
    // The transform gets the property first; copies and offset only get a callback when the
    // transform did not accept it, and any other property is ignored.
    if (transform.applyValueCallback(property, callback)) {
      return;
    }

    if (property == AnimatableProperty.COPIES) {
      //noinspection unchecked
      copies.setValueCallback((KeyframeInterpolator<Float>) callback);
    } else if (property == AnimatableProperty.OFFSET) {
      //noinspection unchecked
      offset.setValueCallback((KeyframeInterpolator<Float>) callback);
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();
    float anchorX = transform.getStartOpacity().getValue() / 100f;
    float anchorY = transform.getEndOpacity().getValue() / 100f;

    // Only the integer part of copies is drawn, highest index first. Example: copies 3 and offset
    // 0.5 draw indices 2, 1, 0 with matrices for 2.5, 1.5, 0.5. With start opacity 100 and end 50,
    // index 2 gets alpha factor 1 + (0.5-1)·2/3 ≈ 0.67. A copies value of 0 or less draws nothing.
    for (int i = (int) copies - 1; i >= 0; i--) {
      matrix.set(parentMatrix);
      matrix.preConcat(transform.getMatrixForRepeater(i + offset));

      float contentAlpha = parentAlpha * MathUtils.lerp(anchorX, anchorY, i / copies);
      contentGroup.draw(canvas, matrix, (int) contentAlpha);
    }
  }

  @Override public Path getPath() {
    Path path = contentGroup.getPath();
    this.path.reset();

    float copies = this.copies.getValue();
    float offset = this.offset.getValue();

    for (int i = (int) copies - 1; i >= 0; i--) {
      // Unlike draw, no parent matrix is applied, so the combined path stays in this repeater's
      // own space.
      matrix.set(transform.getMatrixForRepeater(i + offset));
      this.path.addPath(path, matrix);
    }

    // The same Path instance is returned on every call and rebuilt each time.
    return this.path;
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void linkChildren(List<TreeNode> modifiers, List<TreeNode> currentContents) {
    contentGroup.linkChildren(modifiers, currentContents);
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    contentGroup.getBounds(outBounds, parentMatrix);
  }

  @Override public void resolveKeyPath(ContentKeyPath keyPath, int depth, List<ContentKeyPath> accumulator, ContentKeyPath currentPartialKeyPath) {
    MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override public String getName() {
    return name;
  }
}
