/*
 * Piecewise-linear interpolation of multi-dimensional points over ascending knot positions.
 * Outside the knot range, each query clamps to the first or last point. Otherwise it scans the
 * knots for the segment containing the position and blends that segment's two end points linearly,
 * and derivatives return the segment's constant slope. evaluate and derivative give one dimension
 * n, while the fill methods write every dimension into a caller-supplied array at least as long as
 * a point.
 */
package unnamed;

/**
 * Implements interpolation using a curve.
 */
public class InterpolatedCurve extends Interpolation {

    private double[] knots;
    /**
     * Indexed as [point][dimension] and needs at least one entry per knot. Both arrays are kept by
     * reference, not copied.
     */
    private double[][] values;
    private double cachedDistance = Double.NaN;

    /**
     * Interpolate with double values.
     *
     * @param points array of points to interpolate i.e. { {1, 2},{3, 2},{2, 9} };
     * @param knots x values of the interpolation points
     */
    public InterpolatedCurve(double[] knots, double[][] points) {
        int exponent = knots.length;
        int dimension = points[0].length;
        this.knots = knots;
        this.values = points;
        if (dimension > 2) {
            double previousX = 0;
            double previousY = 0;
            double distance = 0;
            for (int i = 0; i < knots.length; i++) {
                double x = points[i][0];
                double y = points[i][0];

                if (i > 0) {
                    distance += Math.hypot(x - previousX, y - previousY);
                }
                previousX = x;
                previousY = y;
            }
            cachedDistance = 0;
        }
    }

    /**
     * compute interpolant
     *
     * @param x number to calculate the interpolant for
     * @param n nth parameter
     */
    @Override
    public double evaluate(double x, int n) {
        int exponent = knots.length;
        // Outside the knot range the curve holds its end values rather than extrapolating.
        if (x <= knots[0]) {
            return values[0][n];
        }
        if (x >= knots[exponent - 1]) {
            return values[exponent - 1][n];
        }
        double result = 0;
        // Linear scan for the first right knot above x. With knots {0, 1, 3}, column values {10,
        // 20, 40} and x = 2, segment 1 gives factor (2 - 1) / 2 = 0.5 and result 20 * 0.5 + 40 *
        // 0.5 = 30.
        for (int i = 0; i < exponent - 1; i++) {
            double leftX = knots[i];
            if (x == leftX) {
                return values[i][n];
            }
            double rightX = knots[i + 1];
            if (x < rightX) {

                double dx = rightX - leftX;
                double factor = (x - leftX) / dx;
                double offset = 1 - factor;
                double a = values[i][n];
                double b = values[i + 1][n];
                result = a * offset + b * factor;
                break;
            }
        }
        return result;
    }

    @Override
    public void fillValues(double progress, double[] result) {
        int exponent = knots.length;
        int dimension = values[0].length;
        if (progress <= knots[0]) {
            for (int n = 0; n < dimension; n++) {
                result[n] = values[0][n];
            }
            return;
        }
        if (progress >= knots[exponent - 1]) {
            for (int n = 0; n < dimension; n++) {
                result[n] = values[exponent - 1][n];
            }
            return;
        }
        for (int i = 0; i < exponent - 1; i++) {
            // For strictly ascending knots, the row copied here is rewritten by the segment step
            // just below with factor 0, giving the same values.
            if (progress == knots[i]) {
                for (int n = 0; n < dimension; n++) {
                    result[n] = values[i][n];
                }
            }
            if (progress < knots[i + 1]) {
                double dx = knots[i + 1] - knots[i];
                double factor = (progress - knots[i]) / dx;
                double offset = 1 - factor;
                for (int n = 0; n < dimension; n++) {
                    double a = values[i][n];
                    double b = values[i + 1][n];
                    result[n] = a * offset + b * factor;
                }
                return;
            }
        }
    }

    @Override
    public void fillFloatValues(double progress, float[] result) {
        int exponent = knots.length;
        int dimension = values[0].length;
        if (progress <= knots[0]) {
            for (int n = 0; n < dimension; n++) {
                result[n] = (float) values[0][n];
            }
            return;
        }
        if (progress >= knots[exponent - 1]) {
            for (int n = 0; n < dimension; n++) {
                result[n] = (float) values[exponent - 1][n];
            }
            return;
        }
        // Same lookup as fillValues, but each result is blended in double and then narrowed to
        // float.
        for (int i = 0; i < exponent - 1; i++) {
            if (progress == knots[i]) {
                for (int n = 0; n < dimension; n++) {
                    result[n] = (float) values[i][n];
                }
            }
            if (progress < knots[i + 1]) {
                double dx = knots[i + 1] - knots[i];
                double factor = (progress - knots[i]) / dx;
                double offset = 1 - factor;
                for (int n = 0; n < dimension; n++) {
                    double a = values[i][n];
                    double b = values[i + 1][n];
                    result[n] = (float) (a * offset + b * factor);
                }
                return;
            }
        }
    }

    @Override
    public double derivative(double v, int n) {
        int exponent = knots.length;

        // Positions outside the range are clamped, so they report the slope of the first or last
        // segment.
        if (v < knots[0]) {
            v = knots[0];
        } else if (v >= knots[exponent - 1]) {
            v = knots[exponent - 1];
        }
        for (int i = 0; i < exponent - 1; i++) {
            // Using <= assigns a position exactly on an inner knot to the left segment. With knots
            // {0, 1, 3} and values {10, 20, 50}, v = 1 gives (20 - 10) / 1 = 10, while v = 2 gives
            // (50 - 20) / 2 = 15.
            if (v <= knots[i + 1]) {
                double dx = (knots[i + 1] - knots[i]);
                double a = values[i][n];
                double b = values[i + 1][n];
                return ((b - a) / dx);
            }
        }
        // Reached only with a single knot, when the loop has no segment to test.
        return 0;
    }

    @Override
    public void fillDerivatives(double progress, double[] result) {
        int exponent = knots.length;
        int dimension = values[0].length;

        if (progress <= knots[0]) {
            progress = knots[0];
        } else if (progress >= knots[exponent - 1]) {
            progress = knots[exponent - 1];
        }
        // With a single knot this loop does not run and result is left untouched.
        for (int i = 0; i < exponent - 1; i++) {
            if (progress <= knots[i + 1]) {
                double dx = (knots[i + 1] - knots[i]);
                for (int n = 0; n < dimension; n++) {
                    double a = values[i][n];
                    double b = values[i + 1][n];
                    result[n] = ((b - a) / dx);
                }
                return;
            }
        }
    }

    @Override
    public double[] getKnots() {
        // Returns the internal array, so changes made by the caller alter this curve.
        return knots;
    }
}
