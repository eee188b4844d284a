/*
 * Builds an ellipse outline for an animated shape and caches it between frames. The constructor
 * turns the shape's size and position into keyframe animations, registers them with the layer and
 * listens to them; a change to either one clears the cache flag and asks the drawable to redraw.
 * getPath rebuilds only when the flag is clear: it draws four cubic arcs from the current size,
 * shifts them by the current position, closes the path and passes it with the linked stroke
 * animations to JsonConfigs.applyTrimPath.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class EllipseContent implements PathHolder, BaseKeyframeAnimation.AnimationListener, CompositeInterface {
   
   private final EllipseShape shape;
   
   private final Path path = new Path();
   private final String name;
   private final LottieDrawable lottieDrawable;
   private final BaseKeyframeAnimation<?, PointF> size;
   private final BaseKeyframeAnimation<?, PointF> position;
   
   /**
    * Set only by linkChildren; it stays null when no preceding content has the Simultaneously line
    * cap, and is handed as is to applyTrimPath.
    */
   @Nullable private ShapeStrokeAnimations mergePaths;
   // true while the cached path is up to date
   private boolean pathDirty;
   
   /**
    * The animations are created here, so each instance owns its size and position animations;
    * listening to both routes any change to onValueChanged.
    */
   public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, EllipseShape shape) {
      this.name = shape.getName();
      this.lottieDrawable = lottieDrawable;
      this.size = shape.getSize().createAnimation();
      this.position = shape.getPosition().createAnimation();
      this.shape = shape;
      
      layer.addAnimation(size);
      layer.addAnimation(position);
      size.addUpdateListener(this);
      position.addUpdateListener(this);
   }
   
   @Override public String getName() {
      return name;
   }
   
   /**
    * Clearing the flag makes the next getPath call rebuild the path instead of returning the
    * cached one.
    */
   private void invalidate() {
      pathDirty = false;
      lottieDrawable.invalidateSelf();
   }
   
   @Override public void onValueChanged() {
      invalidate();
   }
   
   /**
    * Only contentsBefore is scanned. Each matching node gets this as a listener, but with several
    * matches the last one in the list is the one kept in mergePaths.
    */
   @Override public void linkChildren(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
      for (int i = 0; i < contentsBefore.size(); i++) {
         TreeNode node = contentsBefore.get(i);
         if (node instanceof ShapeStrokeAnimations) {
            ShapeStrokeAnimations p = (ShapeStrokeAnimations) node;
            if (p.getLineCap() == ShapeStrokeData.LineCapType.Simultaneously) {
               this.mergePaths = p;
               this.mergePaths.addListener(this);
            }
         }
      }
   }
   
   /**
    * Properties other than ELLIPSE_SIZE and POSITION are ignored; the unchecked casts assume a
    * callback for either one yields PointF values.
    */
   @Override public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {
      if (property == LottieProperty.ELLIPSE_SIZE) {
         size.setValueCallback((KeyframeInterpolator<PointF>) callback);
      } else if (property == LottieProperty.POSITION) {
         position.setValueCallback((KeyframeInterpolator<PointF>) callback);
      }
   }
   
   @Override public Path getPath() {
      if (pathDirty)
         return path;
      path.reset();
      
      // Example: size (100, 50) gives halfWidth 50 and halfHeight 25, so ww is about 27.61 and hh
      // about 13.81; the arcs meet at (0,-25), (50,0), (0,25) and (-50,0), centred on the origin.
      PointF sizeL = size.getValue();
      float halfWidth = sizeL.x /2f;
      float halfHeight = sizeL.y /2f;
      // control point distance for a cubic approximation of a quarter ellipse
      float cp = 0.55228f;
      float ww = cp* halfWidth;
      float hh = cp* halfHeight;
      
      path.reset();
      // four cubic arcs; the flag reverses their direction
      if (shape.isReversed()) {
         path.moveTo(0, -halfHeight);
         path.cubicTo(0 - ww, -halfHeight, -halfWidth, 0 - hh, -halfWidth, 0);
         path.cubicTo(-halfWidth, 0 + hh, 0 - ww, halfHeight, 0, halfHeight);
         path.cubicTo(0 + ww, halfHeight, halfWidth, 0 + hh, halfWidth, 0);
         path.cubicTo(halfWidth, 0 - hh, 0 + ww, -halfHeight, 0, -halfHeight);
      } else {
         path.moveTo(0, -halfHeight);
         path.cubicTo(0 + ww, -halfHeight, halfWidth, 0 - hh, halfWidth, 0);
         path.cubicTo(halfWidth, 0 + hh, 0 + ww, halfHeight, 0, halfHeight);
         path.cubicTo(0 - ww, halfHeight, -halfWidth, 0 + hh, -halfWidth, 0);
         path.cubicTo(-halfWidth, 0 - hh, 0 - ww, -halfHeight, 0, -halfHeight);
      }
      PointF positionL = position.getValue();
      // The ellipse is built around the origin and moved afterwards, so position is its centre:
      // position (10, 20) puts the top point of the example at (10, -5).
      path.offset(positionL.x, positionL.y);
      path.close();
      
      JsonConfigs.applyTrimPath(path, mergePaths);
      // The cache is marked valid only after trimming, so the cached path already holds the
      // trimmed result.
      pathDirty = true;
      return path;
   }
   
   @Override public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }
}
