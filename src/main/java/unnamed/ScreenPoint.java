package unnamed;

/**
 * A point on the screen, in pixels, that a tracked pointer is aimed at.
 */
public class ScreenPoint {

    private final float x;

    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
