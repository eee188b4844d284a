/*
 * Holds a fixed array of DataBlock rows and turns them into a byte matrix. Callers step through
 * the blocks with nextBlock and fill each through currentBlock. buildMatrix then stacks the scaled
 * rows so that the first block ends up at the bottom.
 */
package unnamed;

import java.lang.reflect.Array;

public final class BlockMatrixBuilder {
    private final DataBlock[] blocks;
    private final int blockWidth;
    private final int blockCount;
    private int currentBlockIndex;

    BlockMatrixBuilder(int blockCount, int count) {
        this.blocks = new DataBlock[blockCount];
        for (int i = 0; i < this.blocks.length; i++) {
            // Each block's size is (count + 4) * 17 + 1; for count 2 that gives 6 * 17 + 1 = 103.
            this.blocks[i] = new DataBlock(((count + 4) * 17) + 1);
        }
        this.blockWidth = count * 17;
        this.blockCount = blockCount;
        // The index starts at -1, so nextBlock must run before the first currentBlock call;
        // otherwise the array access fails.
        this.currentBlockIndex = -1;
    }

    DataBlock currentBlock() {
        return this.blocks[this.currentBlockIndex];
    }

    void nextBlock() {
        this.currentBlockIndex++;
    }

    public byte[][] buildMatrix(int blockHeightInCodewords, int dimension) {
        byte[][] bytes = (byte[][]) Array.newInstance(byte.class, this.blockCount * dimension, this.blockWidth * blockHeightInCodewords);
        int heightInCodewords = dimension * this.blockCount;
        // rows are written bottom-up
        for (int y = 0; y < heightInCodewords; y++) {
            // Each block fills dimension consecutive rows. With blockCount 2 and dimension 3, y
            // 0..2 read block 0 and land in rows 5, 4 and 3.
            bytes[(heightInCodewords - y) - 1] = this.blocks[y / dimension].getScaledRow(blockHeightInCodewords);
        }
        return bytes;
    }
}
