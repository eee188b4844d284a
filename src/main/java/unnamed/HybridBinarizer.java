/*
 * Turns a luminance image into a black-and-white BitMatrix using local thresholds. getBlackMatrix
 * splits the image into 8x8 blocks and gets one black point per block from calculateBlackPoints.
 * calculateThresholdForBlock then averages a 5x5 window of those points around each block, and
 * thresholdBlock marks every pixel at or below that average. The result is cached in matrix, so
 * later calls return the same object. Images under 40 pixels on either side go to the parent's
 * getBlackMatrix instead.
 */
package unnamed;

import java.lang.reflect.Array;

public final class HybridBinarizer extends BaseBinarizer {
    /**
     * Built lazily and null until the first getBlackMatrix call.
     */
    private BitMatrix matrix;

    @Override
    public RecordDecoder createBinarizer(ImageDecoderBase source) {
        return new HybridBinarizer(source);
    }

    @Override
    public BitMatrix getBlackMatrix() throws LightweightException {
        BitMatrix bitMatrix = this.matrix;
        if (bitMatrix != null) {
            return bitMatrix;
        }
        ImageDecoderBase source = getSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // images smaller than 40x40 are left to the parent binarizer
        if (width < 40 || height < 40) {
            this.matrix = super.getBlackMatrix();
        } else {
            byte[] bytes = source.getBytes();
            // Block counts round up: a width of 100 gives 100>>3 = 12, and 100&7 = 4 adds one,
            // making 13 block columns. The 40-pixel minimum ensures at least 5 blocks per side,
            // which the 5x5 window needs.
            int subWidth = width >> 3;
            if ((width & 7) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 7) != 0) {
                subHeight++;
            }
            int[][] blackPoints = calculateBlackPoints(bytes, subWidth, subHeight, width, height);
            BitMatrix newMatrix = new BitMatrix(width, height);
            calculateThresholdForBlock(bytes, subWidth, subHeight, width, height, blackPoints, newMatrix);
            this.matrix = newMatrix;
        }
        return this.matrix;
    }

    public HybridBinarizer(ImageDecoderBase source) {
        super(source);
    }

    // One value per 8x8 block: the average luminance, or for low-contrast blocks half the minimum
    // (raised to the neighbours' average where that is higher).
    private static int[][] calculateBlackPoints(byte[] luminances, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        int[][] blackPoints = (int[][]) Array.newInstance(Integer.TYPE, subHeight, subWidth);
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            // The last block row is pulled back so it ends on the image edge; with a height of
            // 100, block row 12 would start at 96 and moves to 92, overlapping the row before it.
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int offset = (yOffset * width) + xOffset;
                int min = 255;
                int row = 0;
                int max = 0;
                int sum = 0;
                while (row < 8) {
                    for (int column = 0; column < 8; column++) {
                        // The & 255 reads the signed byte as a luminance from 0 to 255.
                        int pixel = luminances[offset + column] & 255;
                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // Once a row pushes the range past 24, min and max can only widen, so the rest
                    // of the block is only summed. The inner loop leaves row at 8, and the outer
                    // row++ then ends the while.
                    if (max - min > 24) {
                        // enough contrast: only the sum of the remaining rows is still needed
                        while (true) {
                            row++;
                            offset += width;
                            if (row >= 8) {
                                break;
                            }
                            for (int column = 0; column < 8; column++) {
                                sum += luminances[offset + column] & 255;
                            }
                        }
                    }
                    row++;
                    offset += width;
                }
                // Shifting by 6 divides by the 64 pixels of the block.
                int average = sum >> 6;
                if (max - min <= 24) {
                    // Example: a flat block with min 60 and neighbour points of 80 above, 90 to
                    // the left and 70 diagonally gives (80 + 180 + 70)/4 = 82. Since 60 < 82, the
                    // point becomes 82 rather than 30. Blocks in the top row or left column keep
                    // min/2.
                    average = min / 2;
                    if (y > 0 && x > 0) {
                        int previousRow = y - 1;
                        int neighbourAverage = (blackPoints[previousRow][x] + (blackPoints[y][x - 1] * 2) + blackPoints[previousRow][x - 1]) / 4;
                        if (min < neighbourAverage) {
                            average = neighbourAverage;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    private static void calculateThresholdForBlock(byte[] luminances, int subWidth, int subHeight, int width, int height, int[][] blackPoints, BitMatrix bitMatrix) {
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // clamp keeps the 5x5 window inside the grid. At y = 0 the window centres on row 2 and
            // covers rows 0 to 4, and the bottom and right edges work the same way.
            int top = clamp(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = clamp(x, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }
                // The threshold is the integer mean of the 25 black points.
                thresholdBlock(luminances, xOffset, yOffset, sum / 25, width, bitMatrix);
            }
        }
    }

    private static void thresholdBlock(byte[] luminances, int xOffset, int yOffset, int threshold, int stride, BitMatrix bitMatrix) {
        int offset = (yOffset * stride) + xOffset;
        int y = 0;
        while (y < 8) {
            for (int x = 0; x < 8; x++) {
                // A pixel at or below the threshold is set in the matrix, which counts it as
                // black.
                if ((luminances[offset + x] & 255) <= threshold) {
                    bitMatrix.set(xOffset + x, yOffset + y);
                }
            }
            y++;
            offset += stride;
        }
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }
}
