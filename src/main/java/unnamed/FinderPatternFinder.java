/*
 * Scans a region of a BitMatrix for a small square pattern. Its rows and columns cross the pattern
 * as unset, set and unset runs, each close to moduleSize pixels long. find walks rows outward from
 * the region's middle and counts runs horizontally; crossCheckVertical then checks each fitting
 * run triple vertically through its center. A triple that passes is stored in possibleCenters and
 * reported to the optional callback. A center found a second time is merged and returned at once;
 * otherwise find returns the first stored candidate, or throws when none was stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class FinderPatternFinder {

    private final BitMatrix image;
    /**
     * Candidates seen once so far; the list is kept across find calls on the same instance.
     */
    private final List<PatternCenter> possibleCenters;
    /**
     * Scratch counts reused by every crossCheckVertical call, so one instance must not search from
     * two threads at once.
     */
    private final int[] crossCheckStates;
    private final int minX;
    private final int minY;
    private final int width;
    private final int height;
    private final float moduleSize;
    private final PointCallback resultCallback;

    FinderPatternFinder(BitMatrix image, int minX, int minY, int width, int height, float moduleSize, PointCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStates = new int[3];
        this.resultCallback = callback;
    }

    /**
     * Counts the set run through (centerJ, startI) upward and downward, plus the unset run beyond
     * each end, and returns the vertical center. It gives NaN when any run exceeds maxCount or a
     * set run reaches the image edge.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;
        int maxI = image.getHeight();
        int[] stateCount = this.crossCheckStates;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Rejects a vertical total that differs from the horizontal total by 40% or more: with a
        // horizontal total of 15, a total of 21 gives 30 >= 30 and fails, while 20 gives 25 and
        // passes.
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        // Here i is one past the lower unset run, which is the end index that centerFromEnd
        // expects.
        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Every run must lie within half a module of moduleSize: with moduleSize 4, counts of 3, 4 and
     * 5 pass, and 2 or 6 fail.
     */
    private boolean foundPatternCross(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Confirms a horizontal triple vertically. If it matches a stored candidate, it returns the
     * merged center. Otherwise it stores a new candidate, notifies the callback and returns null
     * so the scan continues; it also returns null when the vertical check fails.
     */
    private PatternCenter handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        // Allows vertical runs up to twice the horizontal set run and compares against the
        // horizontal total.
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[1] * 2, stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // The module size is estimated as the mean of the three horizontal runs.
            float estimatedModuleSize = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (PatternCenter center : possibleCenters) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            PatternCenter point = new PatternCenter(centerJ, centerI, estimatedModuleSize);
            possibleCenters.add(point);
            if (resultCallback != null) {
                resultCallback.onPointFound(point);
            }
        }
        return null;
    }

    PatternCenter find() throws LightweightException {
        int startX = minX;
        int height = this.height;
        int maxJ = startX + width;
        int middleI = minY + (height / 2);
        int[] stateCount = new int[3];
        for (int iGen = 0; iGen < height; iGen++) {

            // Visits the rows in the order middle, middle-1, middle+1, middle-2 and so on: iGen 0,
            // 1, 2 and 3 give offsets 0, -1, +1 and -2.
            int i = middleI + ((iGen & 0x01) == 0 ? ((iGen + 1) / 2) : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = startX;

            // Skips leading unset pixels so that counting starts on a set run.
            while (j < maxJ && !image.get(j, i)) {
                j++;
            }
            int currentState = 0;
            while (j < maxJ) {
                if (image.get(j, i)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        // A set pixel after the trailing unset run closes one triple; j is one
                        // past that run.
                        if (foundPatternCross(stateCount)) {
                            PatternCenter confirmed = handlePossibleCenter(stateCount, i, j);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        // Shifts the counts so the trailing unset run becomes the leading run of
                        // the next triple, which begins with this set pixel.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        stateCount[++currentState]++;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            // Checks a triple whose trailing unset run reaches the end of the row, using maxJ as
            // its end.
            if (foundPatternCross(stateCount)) {
                PatternCenter confirmed = handlePossibleCenter(stateCount, i, maxJ);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        if (possibleCenters.isEmpty()) {
            throw LightweightException.getInstance();
        }

        // No center was seen twice, so the first stored candidate is returned.
        return possibleCenters.get(0);
    }

    /**
     * Gives the center of the set run from the index just past the trailing unset run; counts 4,
     * 4, 4 ending at 20 give 20 - 4 - 2 = 14.
     */
    private static float centerFromEnd(int[] stateCount, int end) {
        return (float) (end - stateCount[2]) - stateCount[1] / 2.0f;
    }
}
