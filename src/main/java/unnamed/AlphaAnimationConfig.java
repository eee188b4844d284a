package unnamed;

/**
 * Alpha animation of a marker, from one alpha to another.
 */
public class AlphaAnimationConfig extends AnimationConfig {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimationConfig(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.animationType = AnimationType.ALPHA;
    }

    public float getFromAlpha() {
        return fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
