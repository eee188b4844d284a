/*
 * Limit kinds, each with a fixed int code from 0 to 4, in declaration order, exposed by getValue.
 */
package unnamed;

public enum ZoomPitchLimit {
    MaxZoom(0), MinZoom(1), MaxPitch(2), MinPitch(3), CenterBounds(4);
    private int value;

    private ZoomPitchLimit(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
