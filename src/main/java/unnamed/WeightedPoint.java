package unnamed;

/**
 * Weighted {@link Point2D} that carries an intensity and the number of points merged into it.
 */
final class WeightedPoint extends Point2D {

    private final float intensity;
    private final int count;

    WeightedPoint(float x, float y, float intensity) {
        this(x, y, intensity, 1);
    }

    private WeightedPoint(float x, float y, float intensity, int count) {
        super(x, y);
        this.intensity = intensity;
        this.count = count;
    }

    /**
     * Reports that point (x,y) is located within this weighted point if |x-xi| <= r,
     * |y-yi| <= r and |r-r'| <= 1 or |r-r'| <= r' (xi,yi - coordinates of point, r - radius of search,
     * r' - point intensity)
     * @param r - radius of search
     * @param y - coordinate to check
     * @param x - coordinate to check
     * @return boolean result
     */
    boolean isWithin(float r, float y, float x) {
        // Tests a square box of half-width r, not a circle. Note that y comes before x in the
        // arguments.
        if (Math.abs(y - getYCoord()) <= r && Math.abs(x - getXCoord()) <= r) {
            float dist = Math.abs(r - intensity);
            return dist <= 1 || dist <= intensity;
        }
        return false;
    }

    /**
     * Merge point (x,y) to this weighted point.
     * The resulting coordinates are the center (average) of all points,
     * the resulting intensity is the average of all intensities.
     * @return new point with new average coordinates and intensity
     * @param y - coordinate to merge
     * @param x - coordinate to merge
     * @param intensity - intensity to merge
     */
    WeightedPoint merge(float y, float x, float intensity) {
        // Computes a running average weighted by count. For example, a point with count 2 at x=10,
        // merged with x=13, gives (2*10+13)/3 = 11.
        final int newCount = count + 1;
        // Returns a new point and leaves this one unchanged. The constructor takes x before y,
        // while merge takes y first.
        return new WeightedPoint((count * getXCoord() + x) / newCount, (count * getYCoord() + y) / newCount,
                (count * this.intensity + intensity) / newCount, newCount);
    }

    /**
     * Returns how many points were merged into this weighted point
     */
    int getCount() {
        return count;
    }

    public float getIntensity() {
        return intensity;
    }
}
