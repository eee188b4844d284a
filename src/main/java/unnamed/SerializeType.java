package unnamed;

public enum SerializeType {
    Json,
    Thrift;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
