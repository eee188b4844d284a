/*
 * Animates a view's alpha linearly between two values. While the animation runs, it gives the view
 * a hardware layer when the view has overlapping rendering.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FadeAnimation extends Animation {
    private final View view;
    private final float alphaDelta, fromAlpha;

    public FadeAnimation(View view, float fromAlpha, float toAlpha) {
        this.view = view;
        this.fromAlpha = fromAlpha;
        this.alphaDelta = toAlpha - fromAlpha;
        setAnimationListener(new LayerListener(view));
    }

    @Override
    protected void applyTransformation(float time, Transformation t) {
        // Example: from 0.2 to 1.0 gives a delta of 0.8, so at time 0.5 the alpha is 0.6.
        view.setAlpha(fromAlpha + alphaDelta * time);
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }

    static class LayerListener implements Animation.AnimationListener {
        private boolean layerChanged = false;
        private final View view;

        public LayerListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Only a view with overlapping rendering and no layer yet is switched. The flag
            // records the switch so onAnimationEnd removes only a layer this listener added,
            // leaving any existing layer alone.
            if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
                layerChanged = true;
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (layerChanged) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // intentionally empty
        }
    }
}
