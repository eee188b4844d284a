/*
 * Cell rectangle held in one four-int array in the order firstColumn, firstRow, lastColumn,
 * lastRow. The constructor takes columns before rows, and bounds are not checked. Example: new
 * CellRange(1, 2, 3, 4) prints as "CellRange{cellRange=[1, 2, 3, 4]}".
 */
package unnamed;

import java.util.Arrays;

public class CellRange {
    private int[] bounds = new int[4];

    public CellRange(int firstColumn, int firstRow, int lastColumn, int lastRow) {
        this.bounds[0] = firstColumn;
        this.bounds[1] = firstRow;
        this.bounds[2] = lastColumn;
        this.bounds[3] = lastRow;
    }

    public int firstColumn() {
        return this.bounds[0];
    }

    public int lastColumn() {
        return this.bounds[2];
    }

    public int firstRow() {
        return this.bounds[1];
    }

    public int lastRow() {
        return this.bounds[3];
    }

    @Override
    public String toString() {
        return "CellRange{cellRange=" + Arrays.toString(this.bounds) + "}";
    }
}
