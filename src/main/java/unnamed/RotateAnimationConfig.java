package unnamed;

/**
 * Rotate animation of a marker, from one angle to another in degrees, around the anchor given as
 * fractions of the icon's width and height.
 */
public class RotateAnimationConfig extends AnimationConfig {

    private final float fromDegree;
    private final float toDegree;
    private final float anchorX;
    private final float anchorY;

    public RotateAnimationConfig(float fromDegree, float toDegree, float anchorX, float anchorY) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.animationType = AnimationType.ROTATE;
    }

    public float getFromDegree() {
        return fromDegree;
    }

    public float getToDegree() {
        return toDegree;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
