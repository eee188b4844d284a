package unnamed;

/**
 * Enum with two constants, Response and Bean, plus a cached entries list built from values().
 */
public enum ResponseType {
    Response,
    Bean;

    private static final EnumEntries<ResponseType> lookup = EnumEntriesKt.enumEntries(values());
}
