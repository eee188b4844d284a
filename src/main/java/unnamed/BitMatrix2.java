/*
 * Grid of byte cells addressed as (x, y) and stored row by row, so rows[y][x] is column x of row
 * y. setBoolean writes 0 or 1, and setValue narrows any int to a byte. toString shows 0 and 1 as
 * digits and every other value as a blank cell.
 */
package unnamed;

import java.util.Arrays;

public final class BitMatrix2 {

    private final int width;
    private final int height;
    private final byte[][] rows;

    /**
     * Creates an empty {@code BitMatrix}.
     *
     * @param width bit matrix width
     * @param height bit matrix height
     */
    public BitMatrix2(int width, int height) {
        rows = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] row: rows) {
            Arrays.fill(row, value);
        }
    }

    @Override
    public String toString() {
        // Two characters per cell plus two: a 3 by 2 grid holds 12 cell characters and 2 newlines,
        // exactly the 14 reserved.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = rows[y];
            for (int x = 0; x < width; x++) {
                byte bit = row[x];
                if (bit == 0) {
                    result.append(" 0");
                } else if (bit == 1) {
                    result.append(" 1");
                } else {
                    result.append("  ");
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public byte get(int x, int y) {
        return rows[y][x];
    }

    /**
     * Returns the backing array itself, so writes through it change this matrix.
     */
    public byte[][] getRows() {
        return this.rows;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The cast keeps only the low 8 bits, so 257 is stored as 1 and 255 as -1.
     */
    public void setValue(int x, int y, int value) {
        rows[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        rows[y][x] = (byte) (value ? 1 : 0);
    }
}
