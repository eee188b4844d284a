package unnamed;

public enum DisplayMode {
    LIST,
    ORDER;

    /**
     * Computed from values() when the class is initialized.
     */
    private static final sv3 entries = tv3.a(DisplayMode.values());
}
