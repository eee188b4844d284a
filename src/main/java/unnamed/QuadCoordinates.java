/*
 * Mutable holder for four points, each an x and y float pair numbered 1 to 4, with a getter and a
 * setter per coordinate and no validation.
 */
package unnamed;

public class QuadCoordinates {
    /**
     * All eight coordinates start at 0 and are set independently; the class ties them to no order
     * or closed shape.
     */
    private float x1;
    private float y1;

    private float x2;
    private float y2;

    private float x3;
    private float y3;

    private float x4;
    private float y4;

    public float getY2() {
        return y2;
    }

    public float getX3() {
        return x3;
    }

    public float getY4() {
        return y4;
    }

    public float getX2() {
        return x2;
    }

    public float getX4() {
        return x4;
    }

    public float getY1() {
        return y1;
    }

    public float getX1() {
        return x1;
    }

    public float getY3() {
        return y3;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public void setX3(float x3) {
        this.x3 = x3;
    }

    public void setY4(float y4) {
        this.y4 = y4;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public void setX4(float x4) {
        this.x4 = x4;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public void setY3(float y3) {
        this.y3 = y3;
    }
}
