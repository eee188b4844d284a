package unnamed;

public enum SpacingMode {
    NONE,
    ZERO,
    SPACE;

    /**
     * Built from values(), so declaration order fixes the order of entries.
     */
    private static final EnumEntries lookup = EnumEntriesFactory.create(values());
}
