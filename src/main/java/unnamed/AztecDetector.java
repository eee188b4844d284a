/*
 * Decodes a stacked barcode from a bit image, given up to four corner points. Edge columns are
 * traced row by row from the top-left and top-right points and then used to set the layout and
 * bounding box. Each inner codeword column is then scanned, starting from offsets taken from
 * neighbouring columns. Every codeword is read as eight alternating dark and light runs, and the
 * recognised values are gathered into a row-by-column table of candidates. The table is flattened
 * into codewords with erasures and ambiguous cells, and combinations of the ambiguous values go
 * through Reed-Solomon correction and codeword decoding until one succeeds.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class AztecDetector {

    /**
     * One decoder instance serves every correction call made by this class.
     */
    private static final ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder();

    /**
     * Widens the edge scan's box by the rows it seems to have missed at the top and bottom. Each
     * side count is compared with the largest count. The shortfall of the leading entries, up to
     * and including the first nonzero one, is summed, then reduced by one for each leading row
     * with no span. Example: counts {0, 2, 3} give max 3 and a top shortfall of 3 + 1 = 4. The
     * same is done from the end for the bottom. Returns null for a null scan or null counts.
     */
    private static BoundingBox getBounds(EdgeSideScan scan) throws LightweightException {
        if (scan == null) {
            return null;
        } else {
            int[] counts = scan.getSideCounts();
            if (counts == null) {
                return null;
            } else {
                int max = maxValue(counts);
                int missingStart = 0;
                int missingEnd = 0;

                for (int count : counts) {
                    missingStart += max - count;
                    if (count > 0) {
                        break;
                    }
                }

                ScanSpan[] spans = scan.getSpans();

                for (int index = 0; missingStart > 0 && spans[index] == null; ++index) {
                    --missingStart;
                }

                for (int index = counts.length - 1; index >= 0; --index) {
                    missingEnd += max - counts[index];
                    if (counts[index] > 0) {
                        break;
                    }
                }

                for (int index = spans.length - 1; missingEnd > 0 && spans[index] == null; --index) {
                    --missingEnd;
                }

                return scan.getBoundingBox().expand(missingStart, missingEnd, scan.isCompact());
            }
        }
    }

    /**
     * Forces the first data cell, which holds the declared codeword count, to agree with the
     * layout: total cells minus the correction count. Example: width 5, height 10 and word size 2
     * give 50 - 8 = 42. An empty cell gets that value only if it lies in 1..928; otherwise the
     * symbol is rejected. A differing reading keeps its value and gains the expected one as
     * another candidate, so the retry loop can try both.
     */
    private static void correctBitCount(SymbolLayout layout, ValueSet[][] table) throws LightweightException {
        ValueSet countValue = table[0][1];
        int[] values = countValue.getValues();
        int expected = layout.getWidth() * layout.getHeight() - bitCapacity(layout.getWordSize());
        if (values.length == 0) {
            if (expected > 0 && expected <= 928) {
                countValue.add(expected);
            } else {
                throw LightweightException.getInstance();
            }
        } else {
            if (values[0] != expected) {
                countValue.add(expected);
            }

        }
    }

    /**
     * Pulls the start column onto the run boundary, moving it by at most two pixels. Pass one
     * steps backwards while pixels are dark (left to right) or light (right to left). Pass two
     * flips both direction and colour and steps forward again. Drifting more than two pixels from
     * the start returns the start column unchanged. Example: left to right, start 10, columns 9
     * and 10 dark, 8 light: pass one stops at 8, pass two moves to 9 and stops on dark, so 9 is
     * returned.
     */
    private static int findEdge(BitMatrix image, int minColumn, int maxColumn, boolean leftToRight, int startColumn, int row) {
        int step = leftToRight ? -1 : 1;
        int column = startColumn;

        for (int pass = 0; pass < 2; ++pass) {
            while ((leftToRight ? column >= minColumn : column < maxColumn) && leftToRight == image.get(column, row)) {
                if (Math.abs(startColumn - column) > 2) {
                    return startColumn;
                }

                column += step;
            }

            step = -step;
            leftToRight = !leftToRight;
        }

        return column;
    }

    /**
     * Runs Reed-Solomon correction on the codewords in place and returns the decoder's count. The
     * input is rejected before decoding when the correction count is outside 0..512, or when there
     * are more erasures than half the correction count plus three. For example, a count of 8
     * allows up to 7 erasures.
     */
    private static int correctCodewords(int[] codewords, int[] erasures, int correctionCount) throws PreallocatedSignal {
        if ((erasures == null || erasures.length <= correctionCount / 2 + 3) && correctionCount >= 0 && correctionCount <= 512) {
            return reedSolomonDecoder.decode(codewords, correctionCount, erasures);
        } else {
            throw PreallocatedSignal.getInstance();
        }
    }

    /**
     * Builds a height by (width + 2) grid of value sets: column 0 and the last column hold the
     * edge scans, the rest the inner codeword columns. Each non-null span adds its value to the
     * cell at its layer and its side's column. Spans whose layer falls outside the rows are
     * dropped, and several spans landing in one cell leave several candidates.
     */
    private static ValueSet[][] createMatrixTable(SymbolLayout layout) {
        Class<ValueSet> type = ValueSet.class;
        int rows = layout.getHeight();
        int columns = layout.getWidth() + 2;
        ValueSet[][] table = (ValueSet[][]) Array.newInstance(type, new int[]{rows, columns});

        for (int row = 0; row < table.length; ++row) {
            for (int column = 0; column < table[row].length; ++column) {
                table[row][column] = new ValueSet();
            }
        }

        SideScan[] sides = layout.getSides();
        int column = 0;

        for (SideScan side : sides) {
            if (side != null) {
                for (ScanSpan span : side.getSpans()) {
                    if (span != null) {
                        int layer = span.getLayer();
                        if (layer >= 0 && layer < table.length) {
                            table[layer][column].add(span.getValue());
                        }
                    }
                }
            }

            // The counter advances for null sides too, so each side index and its table column
            // stay aligned.
            ++column;
        }

        return table;
    }

    /**
     * Flattens the table into a row-major codeword array, skipping the two edge columns by reading
     * table column + 1. Empty cells become erasure indexes and single-valued cells are filled
     * directly. Multi-valued cells are passed to decodeWithRetries with their candidate lists, in
     * the same order as ambiguousIndexes.
     */
    private static DecoderResult decodeMatrix(SymbolLayout layout) throws ParseException2, PreallocatedSignal, LightweightException {
        ValueSet[][] table = createMatrixTable(layout);
        // Must run after the table is built and before flattening, since it may add a candidate to
        // the first data cell.
        correctBitCount(layout, table);
        ArrayList<Integer> erasures = new ArrayList<>();
        int[] codewords = new int[layout.getHeight() * layout.getWidth()];
        ArrayList<int[]> ambiguousValues = new ArrayList<>();
        ArrayList<Integer> ambiguousIndexes = new ArrayList<>();

        for (int row = 0; row < layout.getHeight(); ++row) {
            int column = 0;

            while (column < layout.getWidth()) {
                int[] values = table[row][column + 1].getValues();
                int index = layout.getWidth() * row + column++;
                if (values.length == 0) {
                    erasures.add(index);
                } else if (values.length == 1) {
                    codewords[index] = values[0];
                } else {
                    ambiguousIndexes.add(index);
                    ambiguousValues.add(values);
                }
            }
        }

        int ambiguousCount = ambiguousValues.size();
        int[][] ambiguousArrays = new int[ambiguousCount][];

        for (int index = 0; index < ambiguousCount; ++index) {
            ambiguousArrays[index] = ambiguousValues.get(index);
        }

        return decodeWithRetries(layout.getWordSize(), codewords, LayerTables.toIntArray(erasures), LayerTables.toIntArray(ambiguousIndexes), ambiguousArrays);
    }

    // Tries up to 100 combinations of the ambiguous codeword values until one decodes.
    private static DecoderResult decodeWithRetries(int wordSize, int[] codewords, int[] erasures, int[] ambiguousIndexes, int[][] ambiguousValues) throws ParseException2, PreallocatedSignal {
        int ambiguousCount = ambiguousIndexes.length;
        int[] choices = new int[ambiguousCount];
        int triesLeft = 100;

        while (triesLeft-- > 0) {
            // Each try writes the current choice for every ambiguous cell into the codewords
            // before decoding.
            for (int index = 0; index < ambiguousCount; ++index) {
                codewords[ambiguousIndexes[index]] = ambiguousValues[index][choices[index]];
            }

            try {
                return decodeCodewords(codewords, wordSize, erasures);
            } catch (PreallocatedSignal ignored) {
                // With no ambiguous cells there is nothing else to try, so one failure ends
                // decoding.
                if (ambiguousCount == 0) {
                    throw PreallocatedSignal.getInstance();
                }

                // Advances the choices like an odometer, with the first cell changing fastest; a
                // wrap of the last cell means every combination failed. Example: cells with 2 and
                // 3 candidates are tried as {0,0}, {1,0}, {0,1}, {1,1}, {0,2}, {1,2}, which is six
                // tries, and then the error is thrown.
                for (int index = 0; index < ambiguousCount; ++index) {
                    if (choices[index] < ambiguousValues[index].length - 1) {
                        ++choices[index];
                        break;
                    }

                    choices[index] = 0;
                    if (index == ambiguousCount - 1) {
                        throw PreallocatedSignal.getInstance();
                    }
                }
            }
        }

        throw PreallocatedSignal.getInstance();
    }

    /**
     * Locates the edge columns, settles the bounding box, scans the inner columns and decodes the
     * assembled layout. minWidth and maxWidth bound the accepted codeword widths and widen as
     * codewords are found.
     */
    public static DecoderResult decode(BitMatrix image, Point2D topLeft, Point2D bottomLeft, Point2D topRight, Point2D bottomRight, int minWidth, int maxWidth) throws LightweightException, ParseException2, PreallocatedSignal {
        BoundingBox box = new BoundingBox(image, topLeft, bottomLeft, topRight, bottomRight);
        EdgeSideScan leftSide = null;
        EdgeSideScan rightSide = null;
        SymbolLayout layout = null;

        // At most two passes. If the first layout's box reaches above or below the starting box,
        // that box replaces it and the edges are rescanned. On the second pass the current box is
        // kept regardless.
        for (int pass = 0; pass < 2; ++pass) {
            if (topLeft != null) {
                leftSide = scanLayer(image, box, topLeft, true, minWidth, maxWidth);
            }

            if (topRight != null) {
                rightSide = scanLayer(image, box, topRight, false, minWidth, maxWidth);
            }

            layout = createResult(leftSide, rightSide);
            if (layout == null) {
                // Thrown when neither edge was scanned or the two edges disagree on the symbol
                // box.
                throw LightweightException.getInstance();
            }

            if (pass != 0 || layout.getBoundingBox() == null || layout.getBoundingBox().getMinY() >= box.getMinY() && layout.getBoundingBox().getMaxY() <= box.getMaxY()) {
                layout.setBoundingBox(box);
                break;
            }

            box = layout.getBoundingBox();
        }

        int lastColumn = layout.getWidth() + 1;
        layout.setSide(0, leftSide);
        layout.setSide(lastColumn, rightSide);
        // Inner columns are filled from the side that has an edge scan: left to right if the left
        // edge exists, otherwise right to left.
        boolean leftToRight = leftSide != null;

        for (int step = 1; step <= lastColumn; ++step) {
            // Example with width 3 (lastColumn 4): left to right visits 1..4, right to left visits
            // 3, 2, 1, 0. Columns that already hold a scan are skipped.
            int column = leftToRight ? step : lastColumn - step;
            if (layout.getSide(column) == null) {
                SideScan side;
                if (column != 0 && column != lastColumn) {
                    side = new SideScan(box);
                } else {
                    side = new EdgeSideScan(box, column == 0);
                }

                layout.setSide(column, side);
                int row = box.getMinY();
                int previousStart = -1;

                for (; row <= box.getMaxY(); ++row) {
                    int start = findOffset(layout, column, row, leftToRight);
                    // An estimate that is negative or beyond the box falls back to the last
                    // successful start in this column. Rows before any success are skipped.
                    if (start < 0 || start > box.getMaxX()) {
                        if (previousStart == -1) {
                            continue;
                        }

                        start = previousStart;
                    }

                    ScanSpan span = detectSymbol(image, box.getMinX(), box.getMaxX(), leftToRight, start, row, minWidth, maxWidth);
                    if (span != null) {
                        side.setSpan(row, span);
                        // Widening the width range lets later rows accept codewords of the sizes
                        // actually seen.
                        minWidth = Math.min(minWidth, span.getWidth());
                        maxWidth = Math.max(maxWidth, span.getWidth());
                        previousStart = start;
                    }
                }
            }
        }

        return decodeMatrix(layout);
    }

    /**
     * Corrects, validates and interprets the codewords. The correction count is 1 << (wordSize +
     * 1), because + binds tighter than <<: word size 2 gives 8. Validation runs after correction,
     * so the declared length in codeword 0 is read from corrected data.
     */
    private static DecoderResult decodeCodewords(int[] codewords, int wordSize, int[] erasures) throws ParseException2, PreallocatedSignal {
        if (codewords.length == 0) {
            throw ParseException2.getInstance();
        } else {
            int correctionCount = 1 << wordSize + 1;
            int corrected = correctCodewords(codewords, erasures, correctionCount);
            validateRsLayout(codewords, correctionCount);
            DecoderResult result = CodewordDecoder.decode(codewords, String.valueOf(wordSize));
            result.setErrorsCorrected(corrected);
            result.setErasures(erasures.length);
            return result;
        }
    }

    /**
     * Reads one codeword in a row, starting near startColumn. Returns null when there are not
     * eight runs, when the total width is more than two pixels outside minWidth..maxWidth, or when
     * the run pattern maps to no value. The span stores its pixel extent, a checksum of the
     * pattern and the value.
     */
    private static ScanSpan detectSymbol(BitMatrix image, int minColumn, int maxColumn, boolean leftToRight, int startColumn, int row, int minWidth, int maxWidth) {
        int start = findEdge(image, minColumn, maxColumn, leftToRight, startColumn, row);
        int[] counts = countBitsRun(image, minColumn, maxColumn, leftToRight, start, row);
        if (counts == null) {
            return null;
        } else {
            int width = GeometryUtils.sum(counts);
            int end;
            if (leftToRight) {
                end = start + width;
            } else {
                // Right-to-left runs were counted in reverse, so they are flipped into
                // left-to-right order and the extent is moved to end at the starting column.
                for (int index = 0; index < counts.length / 2; ++index) {
                    int swap = counts[index];
                    counts[index] = counts[counts.length - 1 - index];
                    counts[counts.length - 1 - index] = swap;
                }

                end = start;
                start -= width;
            }

            if (!inRange(width, minWidth, maxWidth)) {
                return null;
            } else {
                int pattern = PatternMatcher.decode(counts);
                int value = LayerTables.getLayerIndex(pattern);
                return value == -1 ? null : new ScanSpan(start, end, computeChecksum(pattern), value);
            }
        }
    }

    /**
     * Picks the symbol box from the edge scans, preferring the left one. The pair is rejected only
     * when both boxes exist and differ in their left, top and right values all at once. If the
     * left scan or its box is missing, the right scan's box is used, and it may be null.
     */
    private static Box getCommonInfo(EdgeSideScan left, EdgeSideScan right) {
        Box box;
        if (left != null) {
            box = left.getBox();
            if (box != null) {
                if (right != null) {
                    Box otherBox = right.getBox();
                    if (otherBox != null && box.getLeft() != otherBox.getLeft() && box.getTop() != otherBox.getTop() && box.getRight() != otherBox.getRight()) {
                        return null;
                    }
                }

                return box;
            }
        }

        if (right == null) {
            return null;
        } else {
            box = right.getBox();

            return box;
        }
    }

    /**
     * Returns -1 for an empty array.
     */
    private static int maxValue(int[] values) {
        int max = -1;

        for (int value : values) {
            max = Math.max(max, value);
        }

        return max;
    }

    /**
     * Counts eight alternating runs from the start column; the first run is dark when scanning
     * left to right and light otherwise. A mismatch on the first pixel leaves a zero-length first
     * run. The counts are kept when all eight runs ended, or when the scan reached the image bound
     * while in the eighth run; any other stop returns null.
     */
    private static int[] countBitsRun(BitMatrix image, int minColumn, int maxColumn, boolean leftToRight, int column, int row) {
        int[] counts = new int[8];
        int step = leftToRight ? 1 : -1;
        int index = 0;
        boolean color = leftToRight;

        while (leftToRight ? column < maxColumn : column >= minColumn) {
            if (index >= 8) {
                break;
            }

            boolean pixel = image.get(column, row);
            if (pixel == color) {
                ++counts[index];
                column += step;
            } else {
                ++index;
                color = !color;
            }
        }

        if (index != 8 && (column != (leftToRight ? maxColumn : minColumn) || index != 7)) {
            return null;
        } else {
            return counts;
        }
    }

    /**
     * Traces one edge column through the box. The first pass walks down from the start point and
     * the second walks up, so the start row is read twice. After each codeword found, the next row
     * starts at that codeword's end (left to right) or its start (right to left); failed rows keep
     * the previous column. The whole image width is searched, not just the box.
     */
    private static EdgeSideScan scanLayer(BitMatrix image, BoundingBox box, Point2D startPoint, boolean leftToRight, int minWidth, int maxWidth) {
        EdgeSideScan scan = new EdgeSideScan(box, leftToRight);

        for (int pass = 0; pass < 2; ++pass) {
            int step;
            if (pass == 0) {
                step = 1;
            } else {
                step = -1;
            }

            int column = (int) startPoint.getXCoord();

            for (int row = (int) startPoint.getYCoord(); row <= box.getMaxY() && row >= box.getMinY(); row += step) {
                ScanSpan span = detectSymbol(image, 0, image.getWidth(), leftToRight, column, row, minWidth, maxWidth);
                if (span != null) {
                    scan.setSpan(row, span);
                    column = leftToRight ? span.getEnd() : span.getStart();
                }
            }
        }

        return scan;
    }

    // Estimates where a symbol starts in this column and row from spans already found nearby.
    private static int findOffset(SymbolLayout layout, int column, int row, boolean leftToRight) {
        int step = leftToRight ? 1 : -1;
        ScanSpan span = null;
        int previousColumn = column - step;
        // isValidLayer accepts the edge columns too, so the first inner column can take its offset
        // from the edge scan.
        if (isValidLayer(layout, previousColumn)) {
            span = layout.getSide(previousColumn).getSpan(row);
        }

        // Order of preference: the same row in the previous column, a nearby row in this column, a
        // nearby row in the previous column, any span in an earlier column, then the box edge.
        if (span != null) {
            return leftToRight ? span.getStart() : span.getEnd();
        } else {
            ScanSpan nearby = layout.getSide(column).getNearbySpan(row);
            if (nearby != null) {
                return leftToRight ? nearby.getEnd() : nearby.getStart();
            } else {
                if (isValidLayer(layout, previousColumn)) {
                    nearby = layout.getSide(previousColumn).getNearbySpan(row);
                }

                if (nearby != null) {
                    return leftToRight ? nearby.getStart() : nearby.getEnd();
                } else {
                    int skipped = 0;

                    while (isValidLayer(layout, column -= step)) {
                        for (ScanSpan candidate : layout.getSide(column).getSpans()) {
                            if (candidate != null) {
                                // Shifts the candidate's edge by one span width for each column
                                // passed that had no spans.
                                return (leftToRight ? candidate.getStart() : candidate.getEnd()) + step * skipped * (candidate.getStart() - candidate.getEnd());
                            }
                        }

                        ++skipped;
                    }

                    // No span exists behind this column, so scanning starts from the box edge in
                    // the scan direction.
                    BoundingBox box = layout.getBoundingBox();
                    if (leftToRight) {
                        return box.getMinX();
                    }

                    return box.getMaxX();
                }
            }
        }
    }

    /**
     * Returns null when both edges are missing or their boxes conflict. Otherwise pairs the common
     * box with the merged bounds of both edges, where a missing edge passes null bounds to merge.
     */
    private static SymbolLayout createResult(EdgeSideScan left, EdgeSideScan right) throws LightweightException {
        if (left == null && right == null) {
            return null;
        } else {
            Box box = getCommonInfo(left, right);
            if (box == null) {
                return null;
            } else {
                BoundingBox leftBounds = getBounds(left);
                BoundingBox rightBounds = getBounds(right);
                BoundingBox merged = BoundingBox.merge(leftBounds, rightBounds);
                return new SymbolLayout(box, merged);
            }
        }
    }

    /**
     * Checks the declared length held in codeword 0. At least four codewords are needed, and the
     * length may not exceed the array. A zero length is replaced by the count minus the correction
     * count; for example, 30 codewords with 8 for correction give 22. When that difference would
     * not be positive, the symbol is rejected.
     */
    private static void validateRsLayout(int[] codewords, int correctionCount) throws ParseException2 {
        if (codewords.length < 4) {
            throw ParseException2.getInstance();
        } else {
            int declaredLength = codewords[0];
            if (declaredLength > codewords.length) {
                throw ParseException2.getInstance();
            } else {
                if (declaredLength == 0) {
                    if (correctionCount < codewords.length) {
                        codewords[0] = codewords.length - correctionCount;
                    } else {
                        throw ParseException2.getInstance();
                    }
                }

            }
        }
    }

    /**
     * Allows two pixels of slack on each side: with min 17 and max 20, widths 15 through 22 pass.
     */
    private static boolean inRange(int value, int min, int max) {
        return min - 2 <= value && value <= max + 2;
    }

    /**
     * Splits a bit pattern into run lengths, reading from the least significant bit and filling
     * counts from index 7 down to 0. The loop starts as if a 0 preceded bit 0, and it returns at
     * the eighth change of bit value.
     */
    private static int[] bitsToCounts(int bits) {
        int[] counts = new int[8];
        int previousBit = 0;
        int index = 7;

        do {
            int bit = bits & 1;
            if (bit != previousBit) {
                --index;
                if (index < 0) {
                    return counts;
                }

                previousBit = bit;
            }

            ++counts[index];
            bits >>= 1;
        } while(true);
    }

    private static int computeChecksum(int pattern) {
        return checksumFromCounts(bitsToCounts(pattern));
    }

    /**
     * Adding 9 keeps the remainder non-negative while the alternating sum is no lower than -9.
     * Example: c0 = 3 and c2 = c4 = c6 = 1 give (9 + 3 - 1 + 1 - 1) % 9 = 2.
     */
    private static int checksumFromCounts(int[] counts) {
        return (9 + counts[0] - counts[2] + counts[4] - counts[6]) % 9;
    }

    /**
     * Equals 1 << (wordSize + 1), the same correction count that decodeCodewords uses; word size 3
     * gives 16.
     */
    private static int bitCapacity(int wordSize) {
        return 2 << wordSize;
    }

    /**
     * Valid columns run from 0 to width + 1 inclusive, which covers both edge columns.
     */
    private static boolean isValidLayer(SymbolLayout layout, int column) {
        return column >= 0 && column <= layout.getWidth() + 1;
    }
}
