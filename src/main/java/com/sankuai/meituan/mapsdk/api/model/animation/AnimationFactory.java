/*
 * Maps an animation config's type to the matching animator: alpha, scale, translate, rotate and
 * set animators drive a MapView, while emerge drives a route point provider.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.animation.Animator;

import unnamed.AnimationConfig;
import unnamed.LocatedItem;
import unnamed.MapView;
import unnamed.ProgressContract;
import unnamed.RoutePointsProvider;

public class AnimationFactory {

    public static Animator getAnimation(ProgressContract target, AnimationConfig config) {
        // target must be a MapView for the first five types, and a RoutePointsProvider with a
        // LocatedItem config for EMERGE, or a cast throws; a type with no case returns null.
        switch (config.getAnimationType()) {
            case ALPHA:
                return  new AlphaAnimator((MapView) target, config);
            case SCALE:
                return new ScaleAnimator((MapView) target, config);
            case TRANSLATE:
                return new TranslateAnimator((MapView) target, config);
            case ROTATE:
                return new RotateAnimator((MapView) target, config);
            case SET:
                return new AnimatorSet((MapView) target, config);
            case EMERGE:
                return new EmergeAnimator((RoutePointsProvider) target, (LocatedItem) config);
        }
        return null;
    }
}
