/*
 * Fixed table of symbol sizes. Each Version holds a symbol width and height, a data width and
 * height, and an error-correction block layout, and its constructor computes the total codeword
 * count from that layout. The table is created once in a static array, and getVersionForDimensions
 * is its only lookup: it rejects odd sizes, then scans for an exact width and height match and
 * throws ParseException2 when none exists. ECBlocks pairs a per-block error-correction codeword
 * count with one or two ECBlock groups, and each ECBlock says how many blocks hold how many data
 * codewords.
 */
package unnamed;

public final class Version {

    /**
     * Built once at class load by buildVersions; it is Version's only static field, so the table
     * is ready before any lookup.
     */
    private static final Version[] VERSIONS = buildVersions();

    private final int versionNumber;
    private final int symbolWidth;
    private final int symbolHeight;
    private final int dataWidth;
    private final int dataHeight;
    private final ECBlocks ecBlocks;
    /**
     * Sum over the block groups of count × (data codewords + error-correction codewords per
     * block), fixed at construction.
     */
    private final int totalCodewords;

    private Version(int versionNumber, int symbolWidth, int symbolHeight, int dataWidth, int dataHeight, ECBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.symbolWidth = symbolWidth;
        this.symbolHeight = symbolHeight;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;

        // Calculate the total number of codewords
        int total = 0;
        // Example for version 24: 8 × (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178; version 1
        // gives 1 × (3 + 5) = 8.
        int ecCodewords = ecBlocks.getCodewordsPerBlock();
        ECBlock[] ecbArray = ecBlocks.getBlocks();
        for (ECBlock ecBlock : ecbArray) {
            total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public static Version getVersionForDimensions(int numRows, int numColumns)
            throws ParseException2 {
        // The low-bit test rejects any odd row or column count, such as 9 rows, before scanning;
        // every table entry has even sizes.
        if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
            throw ParseException2.a();
        }
        for (Version version : VERSIONS) {
            // Rows are matched against symbolWidth and columns against symbolHeight, so (8, 18)
            // returns version 25 while (18, 8) matches nothing and throws.
            if (version.symbolWidth == numRows && version.symbolHeight == numColumns) {
                return version;
            }
        }
        throw ParseException2.a();
    }

    /**
     * One error-correction codeword count shared by one or two block groups; only version 24 uses
     * two groups.
     */
    static final class ECBlocks {

        private final int ecCodewordsPerBlock;
        private final ECBlock[] ecBlocks;

        private ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlocks = new ECBlock[]{ecBlock};
        }

        private ECBlocks(int ecCodewordsPerBlock,
                         ECBlock ecBlock1,
                         ECBlock ecBlock2) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlocks = new ECBlock[]{ecBlock1, ecBlock2};
        }

        int getCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        ECBlock[] getBlocks() {
            // Returns the internal array itself, not a copy.
            return ecBlocks;
        }
    }

    /**
     * A group of count blocks, each carrying dataCodewords data codewords.
     */
    static final class ECBlock {

        private final int count;
        private final int dataCodewords;

        private ECBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }

        int getCount() {
            return count;
        }

        int getDataCodewords() {
            return dataCodewords;
        }
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    ECBlocks getEcBlocks() {
        return ecBlocks;
    }

    public int getSymbolHeight() {
        return symbolHeight;
    }

    public int getSymbolWidth() {
        return symbolWidth;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    @Override
    public String toString() {
        // Yields only the version number, for example "25".
        return String.valueOf(versionNumber);
    }

    /**
     * Versions 1 to 24 are square, from 10 × 10 to 144 × 144, and versions 25 to 30 are
     * rectangular; this array order is also the order in which getVersionForDimensions scans.
     */
    private static Version[] buildVersions() {
        return new Version[]{
                new Version(1, 10, 10, 8, 8, new ECBlocks(5, new ECBlock(1, 3))),
                new Version(2, 12, 12, 10, 10, new ECBlocks(7, new ECBlock(1, 5))),
                new Version(3, 14, 14, 12, 12, new ECBlocks(10, new ECBlock(1, 8))),
                new Version(4, 16, 16, 14, 14, new ECBlocks(12, new ECBlock(1, 12))),
                new Version(5, 18, 18, 16, 16, new ECBlocks(14, new ECBlock(1, 18))),
                new Version(6, 20, 20, 18, 18, new ECBlocks(18, new ECBlock(1, 22))),
                new Version(7, 22, 22, 20, 20, new ECBlocks(20, new ECBlock(1, 30))),
                new Version(8, 24, 24, 22, 22, new ECBlocks(24, new ECBlock(1, 36))),
                new Version(9, 26, 26, 24, 24, new ECBlocks(28, new ECBlock(1, 44))),
                new Version(10, 32, 32, 14, 14, new ECBlocks(36, new ECBlock(1, 62))),
                new Version(11, 36, 36, 16, 16, new ECBlocks(42, new ECBlock(1, 86))),
                new Version(12, 40, 40, 18, 18, new ECBlocks(48, new ECBlock(1, 114))),
                new Version(13, 44, 44, 20, 20, new ECBlocks(56, new ECBlock(1, 144))),
                new Version(14, 48, 48, 22, 22, new ECBlocks(68, new ECBlock(1, 174))),
                new Version(15, 52, 52, 24, 24, new ECBlocks(42, new ECBlock(2, 102))),
                new Version(16, 64, 64, 14, 14, new ECBlocks(56, new ECBlock(2, 140))),
                new Version(17, 72, 72, 16, 16, new ECBlocks(36, new ECBlock(4, 92))),
                new Version(18, 80, 80, 18, 18, new ECBlocks(48, new ECBlock(4, 114))),
                new Version(19, 88, 88, 20, 20, new ECBlocks(56, new ECBlock(4, 144))),
                new Version(20, 96, 96, 22, 22, new ECBlocks(68, new ECBlock(4, 174))),
                new Version(21, 104, 104, 24, 24, new ECBlocks(56, new ECBlock(6, 136))),
                new Version(22, 120, 120, 18, 18, new ECBlocks(68, new ECBlock(6, 175))),
                new Version(23, 132, 132, 20, 20, new ECBlocks(62, new ECBlock(8, 163))),
                new Version(24, 144, 144, 22, 22, new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))),
                new Version(25, 8, 18, 6, 16, new ECBlocks(7, new ECBlock(1, 5))),
                new Version(26, 8, 32, 6, 14, new ECBlocks(11, new ECBlock(1, 10))),
                new Version(27, 12, 26, 10, 24, new ECBlocks(14, new ECBlock(1, 16))),
                new Version(28, 12, 36, 10, 16, new ECBlocks(18, new ECBlock(1, 22))),
                new Version(29, 16, 36, 14, 16, new ECBlocks(24, new ECBlock(1, 32))),
                new Version(30, 16, 48, 14, 22, new ECBlocks(28, new ECBlock(1, 49))),
        };
    }

}
