/*
 * Turns a luminance image from its ImageDecoderBase source into black and white bits, using a
 * threshold taken from a 32-bucket histogram. getResult builds one global threshold from four
 * sample rows and applies it to the whole matrix. decodeAt builds a threshold from the single
 * requested row and tests a sharpened value per pixel. Both reuse the luminanceRow and buckets
 * fields through prepareBuffers, so one instance must not serve two calls at once.
 * estimateBlackPoint throws LightweightException when the histogram lacks two well separated
 * peaks.
 */
package unnamed;

/**
 * 直方图二值化
 */
public class HistogramBinarizer extends RecordDecoder {

    /**
     * Zero-length starting value, so prepareBuffers allocates a real row buffer on first use.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];

    private byte[] luminanceRow;
    /**
     * 32 buckets of 8 luminance levels each: a pixel value p lands in bucket p >> 3, so 200 lands
     * in bucket 25.
     */
    private final int[] buckets;

    public HistogramBinarizer(ImageDecoderBase source) {
        super(source);
        luminanceRow = EMPTY_BYTES;
        buckets = new int[32];
    }

    // 根据直方图估计黑点阈值
    private static int estimateBlackPoint(int[] buckets) throws LightweightException {
        // 找到直方图中的峰顶
        final int length = buckets.length;
        int firstPeak = 0;
        int firstPeakSize = 0;
        // Ends as the largest bucket count, which is the height of firstPeak. Because the
        // comparison is strict, ties keep the lowest index.
        int maxBucketCount = 0;

        for (int x = 0; x < length; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }

        // 找到第二个峰顶
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < length; x++) {
            int distanceToBiggest = x - firstPeak;
            // 按到第一个峰顶距离的平方加权
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        // 让firstPeak在最左
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // 检查峰顶距离是否>length / 16，否则无法区分
        if (secondPeak - firstPeak <= length / 16) {
            throw LightweightException.getInstance();
        }

        // 在两个峰顶之间寻找得分最高的谷底
        int bestValley = secondPeak - 1;
        // Starting below zero lets the first candidate win even when every score is 0.
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            // Low counts score higher. The position factor fromFirst² × (secondPeak − x) is
            // largest two-thirds of the way from the first peak to the second. With peaks at 4 and
            // 22, that point is x = 16.
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        // Converts the bucket index back to luminance at the bucket's lower bound: valley 12 gives
        // a threshold of 96, so pixels 0 to 95 count as black.
        return bestValley << 3;
    }

    /**
     * Grows the row buffer only when it is too small and never shrinks it. It also zeroes the
     * histogram; because buckets is a field, skipping the reset would carry counts over from the
     * previous call.
     */
    private void prepareBuffers(int width) {
        if (luminanceRow.length < width) {
            luminanceRow = new byte[width];
        }
        // 清零直方图
        for (int x = 0; x < 32; x++) {
            buckets[x] = 0;
        }
    }

    @Override
    public BitMatrix getResult() throws LightweightException {
        // 全局阈值
        ImageDecoderBase source = getSource();
        int width = source.getWidth();
        int height = source.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);

        // 获取行计算直方图
        prepareBuffers(width);
        int[] localBuckets = this.buckets;
        // Samples rows at 1/5, 2/5, 3/5 and 4/5 of the height, and only the middle three fifths of
        // each row. For a 100×100 image that means rows 20, 40, 60 and 80, with x from 20 to 79.
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localLuminances = source.getRow(row, luminanceRow);
            int right = (width << 2) / 5;
            for (int x = width / 5; x < right; x++) {
                int pixel = localLuminances[x] & 0xff;
                localBuckets[pixel >> 3]++;
            }
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        // 二值化
        byte[] localLuminances = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = localLuminances[offset + x] & 0xff;
                if (pixel < blackPoint) {
                    matrix.set(x, y);
                }
            }
        }

        return matrix;
    }

    @Override
    public BitArray decodeAt(int rowNumber, BitArray row) throws LightweightException {
        ImageDecoderBase source = getSource();
        int width = source.getWidth();

        // 获得行
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }

        prepareBuffers(width);
        byte[] localLuminances = source.getRow(rowNumber, luminanceRow);
        int[] localBuckets = buckets;
        // Unlike getResult, every pixel of this one row is counted.
        for (int x = 0; x < width; x++) {
            int pixel = localLuminances[x] & 0xff;
            localBuckets[pixel >> 3]++;
        }
        int blackPoint = estimateBlackPoint(localBuckets);

        // 行映射
        if (width < 3) {
            // 为1或2的短行，直接与阈值比较
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            // Sharpens each interior pixel as (4·center − left − right) / 2 before comparing. For
            // example, left 100, center 80 and right 100 give (320 − 200) / 2 = 60. The first and
            // last pixels are never set in this branch.
            for (int x = 1; x < width - 1; x++) {
                int right = localLuminances[x + 1] & 0xff;
                // 简单梯度
                if (((center << 2) - left - right) / 2 < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }

        return row;
    }

    @Override
    public RecordDecoder withSource(ImageDecoderBase source) {
        // Returns a fresh binarizer with its own buffers rather than sharing this one's.
        return new HistogramBinarizer(source);
    }

}
