package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.design.internal.Experimental;

import java.util.ArrayList;
import java.util.List;

/** A sequence of path operations that make up a shape. */
@Experimental("The shapes API is currently experimental and subject to change")
public class ShapePath {

  /**
   * x/y hold the start set by moveTo. lastX/lastY follow the end point of the last operation
   * added.
   */
  public float lastX;
  public float lastY;
  public float x;
  public float y;
  private final List<PathOperation> operations = new ArrayList<>();

  /** Operations implementing this class apply themselves to a path. */
  public abstract static class PathOperation {
    protected final Matrix matrix = new Matrix();

    public abstract void apply(Matrix transform, Path path);
  }

  /** Emulates the ArcTo method on Path. */
  public static class ArcOperation extends PathOperation {
    /**
     * One static rect is shared by every arc, so apply must not run on several threads at once.
     */
    private static final RectF rectF = new RectF();

    public float left;
    public float top;
    public float right;
    public float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcOperation(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    @Override
    public void apply(Matrix transform, Path path) {
      // The path is mapped back into shape space, extended there, then mapped forward again. This
      // lets the operation keep untransformed coordinates.
      Matrix inverse = this.matrix;
      transform.invert(inverse);
      path.transform(inverse);
      rectF.set(left, top, right, bottom);
      path.arcTo(rectF, startAngle, sweepAngle, false);
      path.transform(transform);
    }
  }

  /** Emulates the lineTo method on Path. */
  public static class LineOperation extends PathOperation {
    private float x;
    private float y;

    @Override
    public void apply(Matrix transform, Path path) {
      Matrix inverse = this.matrix;
      transform.invert(inverse);
      path.transform(inverse);
      path.lineTo(x, y);
      path.transform(transform);
    }
  }

  public ShapePath() {
    moveTo(0, 0);
  }

  /** Sets beginning of the shape */
  public void moveTo(float x, float y) {
    this.x = x;
    this.y = y;
    this.lastX = x;
    this.lastY = y;
    // Starting a shape drops all earlier operations. The start point itself is not stored as an
    // operation.
    operations.clear();
  }

  /** Adds a straight line part to the shape. */
  public void lineTo(float x, float y) {
    LineOperation operation = new LineOperation();
    operation.x = x;
    operation.y = y;

    operations.add(operation);

    this.lastX = operation.x;
    this.lastY = operation.y;
  }

  /** Adds an arc part to the shape. */
  public void arcTo(
      float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
    ArcOperation operation = new ArcOperation(left, top, right, bottom);
    operation.startAngle = startAngle;
    operation.sweepAngle = sweepAngle;

    operations.add(operation);

    // The end point lies on the ellipse inscribed in the bounds. For example, bounds 0,0,100,100
    // with start 0 and sweep 90 end at (50, 100).
    double endAngle = Math.toRadians(startAngle + sweepAngle);
    this.lastX = (left + right) * 0.5f + ((right - left) / 2.0f) * (float) Math.cos(endAngle);
    this.lastY = (top + bottom) * 0.5f + ((bottom - top) / 2.0f) * (float) Math.sin(endAngle);
  }

  /** Computes a path representing this shape with transform applied. */
  public void applyTo(Matrix transform, Path path) {
    int size = operations.size();
    // Operations are applied in the order they were added, appending to whatever the path already
    // holds.
    for (int i = 0; i < size; i++) {
      operations.get(i).apply(transform, path);
    }
  }
}
