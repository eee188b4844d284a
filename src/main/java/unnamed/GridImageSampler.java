/*
 * Resamples a source BitMatrix into a new width-by-height BitMatrix one row at a time. The centre
 * of each destination pixel goes through a WarpParams transform, is adjusted by clampMeshPoints,
 * and the source bit found there is copied. warpMesh only builds the transform from two sets of
 * four corners and hands off to warpBitmap, so both follow the same sampling and failure rules.
 */
package unnamed;

public final class GridImageSampler extends WarpMeshFactory {

    @Override
    public BitMatrix warpMesh(BitMatrix matrix,
                              int width,
                              int height,
                              float p1toX,
                              float p1toY,
                              float p2toX,
                              float p2toY,
                              float p3toX,
                              float p3toY,
                              float p4toX,
                              float p4toY,
                              float p1fromX,
                              float p1fromY,
                              float p2fromX,
                              float p2fromY,
                              float p3fromX,
                              float p3fromY,
                              float p4fromX,
                              float p4fromY) throws LightweightException {
        WarpParams transform = WarpParams.fromQuadrilaterals(p1toX, p1toY, p2toX, p2toY, p3toX, p3toY, p4toX, p4toY,
                p1fromX, p1fromY, p2fromX, p2fromY, p3fromX, p3fromY, p4fromX, p4fromY);
        return warpBitmap(matrix, width, height, transform);
    }

    @Override
    public BitMatrix warpBitmap(BitMatrix matrix, int width, int height, WarpParams transform) throws LightweightException {

        // A non-positive size has no pixels to sample, so it fails with LightweightException
        // instead of returning an empty matrix.
        if (width <= 0 || height <= 0) {
            throw LightweightException.getInstance();
        }

        BitMatrix bits = new BitMatrix(width, height);
        // The points of one row are held as interleaved x,y pairs, so the array is twice the width
        // and is refilled for every row.
        int dimension = 2 * width;
        float[] points = new float[dimension];
        for (int y = 0; y < height; y++) {
            int max = points.length;
            float iValue = (float) y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                // Even index x belongs to column x/2, sampled at its centre; with width 3 and y 1
                // the row becomes (0.5,1.5), (1.5,1.5), (2.5,1.5).
                points[x] = ((float) (x / 2)) + 0.5f;
                points[x + 1] = iValue;
            }
            transform.transformPoints(points);
            WarpMeshFactory.clampMeshPoints(matrix, points);
            try {
                for (int x = 0; x < max; x += 2) {
                    // The cast truncates each transformed coordinate toward zero to pick the
                    // source cell.
                    if (matrix.get((int) points[x], (int) points[x + 1])) {
                        // Black (-ish) pixel
                        bits.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioué) {
                // a transformed point may still fall outside the source matrix
                throw LightweightException.getInstance();
            }
        }
        return bits;
    }
}
