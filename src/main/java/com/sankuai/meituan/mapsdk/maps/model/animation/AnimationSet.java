/*
 * Groups several animations as one and returns the stored child list directly.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import java.util.List;

public class AnimationSet extends Animation2 {
    List<Animation2> animations;

    public List<Animation2> getAnimations() {
        return animations;
    }

}
