/*
 * Layer that wraps the layer model's contents in a content group named "__container". Bounds,
 * drawing and key-path resolution are all delegated to that group, so its shapes render inside
 * this layer's base-layer handling.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;

import java.util.Collections;
import java.util.List;

public class LottieContainerLayer extends BaseLayer {
  private final LayerContentGroup compositionLayer;

  LottieContainerLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);

    LayerData containerLayerModel = new LayerData("__container", layerModel.getContents());
    compositionLayer = new LayerContentGroup(lottieDrawable, this, containerLayerModel);

    // Both lists are empty, so the group has no content placed before or after it.
    compositionLayer.setContents(Collections.emptyList(),
        Collections.emptyList());
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    super.getBounds(outBounds, parentMatrix);
    // Base bounds are computed first, then the group adds its own using the base layer's
    // boundsMatrix.
    compositionLayer.getBounds(outBounds, boundsMatrix);
  }

  @Override void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int alpha) {
    compositionLayer.draw(canvas, parentMatrix, alpha);
  }

  @Override protected void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    // Key-path matching goes to the group unchanged, at the same depth and with the same
    // accumulator.
    compositionLayer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
  }
}
