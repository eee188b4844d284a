/*
 * Describes an opacity change by its starting and ending alpha values, both read-only.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

public class AlphaAnimation2 extends Animation2 {
    private float fromAlpha;
    private float toAlpha;

    public float getFromAlpha() {
        return fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
