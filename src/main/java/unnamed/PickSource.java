package unnamed;

public enum PickSource {
    CAMERA,
    ALBUM,
    BOTH;

    /**
     * Built once from values() when the enum class loads.
     */
    private static final sv3 ENTRIES = tv3.a(values());
}
