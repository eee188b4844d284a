package unnamed;

/**
 * The colour the shimmer skeleton paints one block with.
 */
public class ShimmerPalette {

    private final int color;

    public ShimmerPalette(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
