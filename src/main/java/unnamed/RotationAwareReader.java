package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class RotationAwareReader implements BarcodeReader {

    // 从图片中间行开始交替向两侧逐行扫描，每行正向、反向各尝试解码一次
    private ScanResult2 doDecode(BinaryBitmap binImg, Map<DecodeHintType, ?> hints) throws LightweightException {
        int width = binImg.getWidth();
        int height = binImg.getHeight();
        BitArray row = new BitArray(width);

        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // With height 480 the step is 15 normally (480>>5) and 1 with TRY_HARDER (480>>8). Images
        // under 32 or 256 rows still step 1.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        if (tryHarder) {
            maxLines = height; // Look at the whole image, not just the center
        } else {
            maxLines = 15;     // 15 rows spaced 1/32 apart is roughly the middle half of the image
        }

        int middle = height / 2;

        for (int x = 0; x < maxLines; x++) {

            int count = x + 1;

            // x 为偶数时为 1，x 为奇数时为 0
            int isEven = ((x & 1) == 0) ? 1 : 0;

            // x 为偶数时从中间往下扫，为奇数时往上扫
            count = isEven == 0 ? -(count / 2) : (count / 2);

            // Offsets run 0, -1, +1, -2, +2 and so on, times rowStep. With height 480 and step 15
            // the rows scanned are 240, 225, 255, 210, 270.
            int rowNumber = middle + rowStep * count;

            // The whole scan stops at the first row off either edge.
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }

            // getBlackRow may reuse row's storage. A row that cannot be read is skipped.
            try {
                // 1. 从 binImg 提取指定行的数据
                row = binImg.getBlackRow(rowNumber, row);
            } catch (LightweightException e) {
                // 该行无法取得数据时跳过
                continue;
            }

            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) { // trying again?
                    // The reversal is in place. The next line fetches its row afresh.
                    row.reverse(); // reverse the row and continue
                    // This means we will only ever draw result points *once* in the life of this method
                    // since we want to avoid drawing the wrong points after flipping the row, and,
                    // don't want to clutter with noise from every single row scan -- just the scans
                    // that start on the center line.
                    if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        // Hints are copied so the caller's map is untouched. The narrowed map
                        // stays in use for all later rows.
                        Map<DecodeHintType,Object> newHints = new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }

                try {
                    // Look for a barcode
                    // 2. 由子类的 decodeRow 解码该行
                    ScanResult2 result = decodeRow(rowNumber, row, hints);
                    // We found our code!

                    if (attempt == 1) {
                        // 如果是翻转后读取的，需要记录 180 度的方向。
                        result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        // And remember to flip the result points horizontally.
                        Point2D[] points = result.getResultPoints();
                        if (points != null) {
                            // This mirrors x across the row: with width 100, x 10 becomes 89.
                            points[0] = new Point2D(width - points[0].getXCoord() - 1, points[0].getYCoord());
                            points[1] = new Point2D(width - points[1].getXCoord() - 1, points[1].getYCoord());
                        }
                    }
                    return result;

                } catch (ReaderException e) {
                    // Keep trying
                }
            }
        }
        // Reached when no scanned row decoded in either direction.
        throw LightweightException.getInstance();
    }
    @Override
    public void reset() {
        // do nothing
    }

    // 正向解码失败且允许深度扫描时，旋转图片后再试一次
    @Override
    public ScanResult2 decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws LightweightException, ParseException2 {
        try {
            // 第 1 次：按原图解码
            return doDecode(image, hints);
        } catch (LightweightException notFound) {
            // Rotation is tried only with TRY_HARDER and an image that supports it. Otherwise the
            // first exception is rethrown.
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

            if (tryHarder && image.isRotateSupported()) {
                // 第 2 次：旋转图片后解码
                BinaryBitmap rotated = image.rotateCounterClockwise();
                // A failure here propagates in place of the first exception.
                ScanResult2 result = doDecode(rotated, hints);
                // 修正结果的方向元数据
                Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
                int rotation = 270;
                if (metadata != null && metadata.containsKey(ResultMetadataType.ORIENTATION)) {
                    // The orientation is the rotated decode's value plus 270, mod 360: 180 becomes
                    // 90, and none gives 270.
                    rotation = (((Integer) metadata.get(ResultMetadataType.ORIENTATION)) + 270) % 360;
                }

                result.putMetadata(ResultMetadataType.ORIENTATION, rotation);
                Point2D[] points = result.getResultPoints();
                if (points != null) {
                    int height = rotated.getHeight();
                    // 将旋转后图片中的坐标映射回原图坐标
                    for (int i = 0; i < points.length; i++) {
                        // A point (x, y) in the rotated image maps back to (height - y - 1, x).
                        // With height 640, (5, 100) becomes (539, 5). The rotated height equals
                        // the original width.
                        points[i] = new Point2D(height - points[i].getYCoord() - 1, points[i].getXCoord());
                    }
                }
                return result;
            } else {
                throw notFound;
            }
        }
    }

    // 计算实际计数与期望模式之间的平均偏差，超出允许值时返回无穷大
    protected static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        // Returns the mean deviation per pixel. For counters {3,3} and pattern {1,2}: unit width
        // 2, scaled pattern {2,4}, deviations 1 and 1, result 2/6 ≈ 0.33. Counters must not be
        // longer than pattern.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;

        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // Fewer pixels than modules cannot match the pattern.
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        // The allowed deviation is per module, so it scales with bar width: 0.5 at unit width 2
        // allows 1 pixel.
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;

            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }

        return totalVariance / total;
    }

    /**
     * Fills counters with run lengths from start: bits 1 1 0 0 0 then 1 at the row end give
     * {2,3,1}. Only the last run may end at the row end; otherwise all runs must close or it
     * throws.
     */
    protected static void recordPattern(BitArray row, int start, int[] counters) throws LightweightException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        // A start at or past the row end throws.
        if (start >= end) {
            throw LightweightException.getInstance();
        }
        // the first counter counts the color opposite to the one at the start position
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                } else {
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // If we read fully the last section of pixels and filled up our counters -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a problem.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw LightweightException.getInstance();
        }
    }

    /**
     * Walks left over counters.length + 1 color changes, then records the counters.length runs
     * just before the run containing start. It throws if the left edge comes first.
     */
    protected static void recordPatternReverse(BitArray row, int start, int[] counters)
            throws LightweightException {
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);
        while (start > 0 && numTransitionsLeft >= 0) {
            start--;
            if (row.get(start) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw LightweightException.getInstance();
        }
        recordPattern(row, start + 1, counters);
    }

    // 由子类解码单行数据
    public abstract ScanResult2 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws LightweightException, PreallocatedSignal, ParseException2;
}
