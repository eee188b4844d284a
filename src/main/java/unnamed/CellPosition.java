/*
 * Immutable grid coordinate with value equality on row and column, a "[row, column]" string form,
 * and a comparator that orders cells by column alone.
 */
package unnamed;

import java.util.Comparator;

public class CellPosition {


    public final int row;
    public final int column;

    public CellPosition(int row, int col) {
        this.row = row;
        this.column = col;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // CellPosition.
        boolean sameClass = object != null && object.getClass() == getClass();
        if (sameClass) {
            CellPosition pos = (CellPosition) object;
            return this.column == pos.column && this.row == pos.row;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[" + this.row + ", " + this.column + "]";
    }

    public static Comparator<CellPosition> BY_COLUMN = new Comparator<CellPosition>() {
        @Override
        public int compare(CellPosition first, CellPosition second) {
            // Rows are ignored, so two cells in the same column compare as equal.
            return first.column - second.column;
        }

    };
}
