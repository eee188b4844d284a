package unnamed;

public enum AnchorDirection {
    FromBottom(0),
    FromAnchor(1);

    private static final sv3 entries = tv3.a(values());
    /**
     * Numeric code per constant: FromBottom is 0, FromAnchor is 1.
     */
    private final int value;

    AnchorDirection(int i) {
        this.value = i;
    }
}
