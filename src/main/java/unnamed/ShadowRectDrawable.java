/*
 * Shadow geometry helpers, plus a drawable built on DelegatingDrawable with a null delegate.
 */
package unnamed;

public class ShadowRectDrawable extends DelegatingDrawable {

    private static final float SHADOW_MULTIPLIER = 1.5f;

    static final double COS_45 = Math.cos(Math.toRadians(45));
    static final double SHADOW_OUTER_STROKE_START = 1;

    /**
     * Example: radius 4 and max shadow 10 with padding give 4·1.5 + (1 − cos 45°)·10 ≈ 6 + 2.93 =
     * 8.93. Without padding the result is 6.
     */
    public static float computeShadowSize(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (cornerRadius * SHADOW_MULTIPLIER + (SHADOW_OUTER_STROKE_START - COS_45) * maxShadowSize)
                : cornerRadius * SHADOW_MULTIPLIER;
    }

    /**
     * Uses the same padding term without the 1.5 factor. Radius 4 and max 10 give about 6.93 with
     * padding, or 4 without.
     */
    public static float computeShadowOffset(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (cornerRadius + (SHADOW_OUTER_STROKE_START - COS_45) * maxShadowSize)
                : cornerRadius;
    }


    public final void setCornerRadius(float radius) {
        throw null;
    }

    public float getCornerRadius() {
        throw null;
    }

    public void setShadowSize(float shadowSize) {
        throw null;
    }

    protected ShadowRectDrawable() {
        super(null);
    }
}
