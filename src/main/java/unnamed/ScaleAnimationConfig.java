package unnamed;

/**
 * Scale animation of a marker, from one scale to another.
 */
public class ScaleAnimationConfig extends AnimationConfig {

    private final float fromScale;
    private final float toScale;

    public ScaleAnimationConfig(float fromScale, float toScale) {
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.animationType = AnimationType.SCALE;
    }

    public float getFromScale() {
        return fromScale;
    }

    public float getToScale() {
        return toScale;
    }
}
