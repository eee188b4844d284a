/*
 * Produces i0d results tagged a00.PDF_417 for the knc interface; a runs decodeAll with multiple
 * set to false and returns the first one. decodeAll hands the input and hints to r92.b. For each
 * r0d array in the returned rxa's b(), it calls wxa.i with detectorResult.a(), points 4 to 7, and
 * a minimum and maximum width computed from the array. The resulting d32 is wrapped with its
 * ERROR_CORRECTION_LEVEL and, when non-null, its PDF417_EXTRA_METADATA. Widths come from absolute
 * differences of c() on paired points.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements knc {
    @Override
    public i0d a(ld0 bitmap, Map<h22, ?> hints) throws i7a, bj4, a61 {
        i0d[] results = decodeAll(bitmap, hints, false);
        // A null or empty result array, or a null first entry, ends in the exception that i7a.a()
        // returns.
        if (results == null || results.length == 0 || results[0] == null) {
            throw i7a.a();
        }
        return results[0];
    }

    @Override
    public void reset() {
    }

    private static i0d[] decodeAll(ld0 bitmap, Map<h22, ?> hints, boolean multiple) throws i7a, bj4, a61 {
        List arrayList = new ArrayList();
        rxa detectorResult = r92.b(bitmap, hints, multiple);
        for (r0d[] points : detectorResult.b()) {
            d32 decoderResult = wxa.i(detectorResult.a(), points[4], points[5], points[6], points[7], getMinWidth(points), getMaxWidth(points));
            i0d result = new i0d(decoderResult.h(), decoderResult.e(), points, a00.PDF_417);
            result.h(o0d.ERROR_CORRECTION_LEVEL, decoderResult.b());
            vxa metadata = (vxa) decoderResult.d();
            if (metadata != null) {
                result.h(o0d.PDF417_EXTRA_METADATA, metadata);
            }
            arrayList.add(result);
        }
        return (i0d[]) arrayList.toArray(new i0d[arrayList.size()]);
    }

    private static int getMaxWidth(r0d[] points) {
        // Pairs (6,2) and (7,3) are scaled by 17/18 with integer division, so a distance of 36
        // becomes 34; a null point counts as 0, so it never raises the maximum.
        return Math.max(Math.max(pointDistance(points[0], points[4]), (pointDistance(points[6], points[2]) * 17) / 18), Math.max(pointDistance(points[1], points[5]), (pointDistance(points[7], points[3]) * 17) / 18));
    }

    private static int getMinWidth(r0d[] points) {
        return Math.min(Math.min(pointDistanceOrMax(points[0], points[4]), (pointDistanceOrMax(points[6], points[2]) * 17) / 18), Math.min(pointDistanceOrMax(points[1], points[5]), (pointDistanceOrMax(points[7], points[3]) * 17) / 18));
    }

    private static int pointDistance(r0d first, r0d second) {
        if (first == null || second == null) {
            return 0;
        }
        return (int) Math.abs(first.c() - second.c());
    }

    /**
     * Unlike pointDistance, a null point gives Integer.MAX_VALUE rather than 0.
     */
    private static int pointDistanceOrMax(r0d first, r0d second) {
        if (first == null || second == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(first.c() - second.c());
    }
}
